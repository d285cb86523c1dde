package velleDor.namespace;

import android.widget.Toast;

/**
 * Status codes: 0 shows an error toast, 1 marks loaded, 2 checks the map loader; other codes do
 * nothing.
 */
class PrihraniMessageRunnable implements Runnable {
    final Prihrani owner;
    final int type;

    PrihraniMessageRunnable(Prihrani prihrani, int i1) {
        owner = prihrani;
        type = i1;
    }

    @Override
    public void run() {
        if (type == 0) {
            Toast.makeText(owner, owner.getString(R.string.errNapakaPriPrenosuLekarn), Toast.LENGTH_LONG).show();
        } else  if (type == 2){
            if (owner.loader.hasLocalData()) {
                // An outdated loader offers the download, as a missing one does.
                if (owner.loader.isUpdateAvailable()) {
                    owner.loader.showDownloadPrompt();
                }
                else Prihrani.hasLoaded = true;
            }
            else owner.loader.showDownloadPrompt();
        } else if (type == 1){
            Prihrani.hasLoaded = true;
        }
    }
}
