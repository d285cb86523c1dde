/*
 * Gives PrihraniV2 the same status handling as PrihraniProgressRunnable gives Prihrani. Its toast
 * needs the UI thread, and it sets the static PrihraniV2.hasLoaded.
 */
package velleDor.namespace;

import android.widget.Toast;

/**
 * Status codes: 0 shows an error toast, 1 marks loaded, 2 checks the loader; other codes do
 * nothing.
 */
class PrihraniV2ProgressRunnable implements Runnable {
    final PrihraniV2 owner;
    final int status;

    PrihraniV2ProgressRunnable(PrihraniV2 v2, int status) {
        owner = v2;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == 0) {
            Toast.makeText(owner, owner.getString(R.string.errNapakaPriPrenosuLekarn), Toast.LENGTH_LONG).show();
        } else  if (status == 2){
            if (owner.loader.hasLocalData()) {
                // Local data with no update sets hasLoaded. Outdated or missing data shows the
                // download prompt and leaves hasLoaded as it was.
                if (!owner.loader.isUpdateAvailable()) PrihraniV2.hasLoaded = true;
                else owner.loader.showDownloadPrompt();
            }
            else owner.loader.showDownloadPrompt();
        } else if (status == 1){
            PrihraniV2.hasLoaded = true;
        }
    }
}
