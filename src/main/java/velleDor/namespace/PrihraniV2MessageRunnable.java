package velleDor.namespace;

import android.widget.Toast;

/**
 * Status codes: 0 shows an error toast, 1 marks loaded, 2 checks the loader; other codes do
 * nothing.
 */
class PrihraniV2MessageRunnable implements Runnable {
    final PrihraniV2 owner;
    final int type;

    PrihraniV2MessageRunnable(PrihraniV2 v2, int i1) {
        owner = v2;
        type = i1;
    }

    @Override
    public void run() {
        if (type == 0) {
            Toast.makeText(owner, owner.getString(R.string.errNapakaPriPrenosuLekarn), Toast.LENGTH_LONG).show();
        } else  if (type == 2){
            if (owner.loader.hasLocalData()) {
                if (!owner.loader.isUpdateAvailable()) PrihraniV2.hasLoaded = true;
                else owner.loader.showDownloadPrompt();
            }
            else owner.loader.showDownloadPrompt();
        } else if (type == 1){
            PrihraniV2.hasLoaded = true;
        }
    }
}
