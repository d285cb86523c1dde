/*
 * Applies a loading outcome to Prihrani. It is built with a status code and run later. Showing a
 * Toast needs a thread with a Looper, so this normally runs on the UI thread.
 */
package velleDor.namespace;

import android.widget.Toast;

/**
 * Status codes: 0 shows an error toast, 1 marks loaded, 2 checks the map loader; other codes do
 * nothing.
 */
class PrihraniProgressRunnable implements Runnable {
    final Prihrani owner;
    final int status;

    PrihraniProgressRunnable(Prihrani prihrani, int status) {
        owner = prihrani;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == 0) {
            Toast.makeText(owner, owner.getString(R.string.errNapakaPriPrenosuLekarn), Toast.LENGTH_LONG).show();
        } else  if (status == 2){
            // With local data present and no update available, loading counts as done. Otherwise
            // the download prompt appears and hasLoaded is left as it was.
            if (owner.loader.hasLocalData()) {
                // An outdated loader offers the download, as a missing one does.
                if (owner.loader.isUpdateAvailable()) {
                    owner.loader.showDownloadPrompt();
                }
                else Prihrani.hasLoaded = true;
            }
            else owner.loader.showDownloadPrompt();
        } else if (status == 1){
            // hasLoaded is static, so once set it stays set for later Prihrani instances in the
            // same process.
            Prihrani.hasLoaded = true;
        }
    }
}
