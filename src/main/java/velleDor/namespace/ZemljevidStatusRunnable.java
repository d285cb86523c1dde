/*
 * Acts on a status code for Zemljevid. Code 0 shows the errNapakaPriPrenosuLekarn toast, and code
 * 1 starts the nearby-pharmacy search behind a progress dialog. Code 2 first checks local pharmacy
 * data, and any other code does nothing.
 */
package velleDor.namespace;

import android.widget.Toast;

import velleDor.namespace.dialogs.SimpleProgressDialog;

class ZemljevidStatusRunnable implements Runnable {
    final Zemljevid owner;
    final int resultCode;

    ZemljevidStatusRunnable(Zemljevid zemljevid, int resultCode) {
        owner = zemljevid;
        this.resultCode = resultCode;
    }

    public void run() {
        if (resultCode == 0) {
            Toast.makeText(owner, owner.getString(R.string.errNapakaPriPrenosuLekarn), Toast.LENGTH_LONG).show();
        }
        else if (resultCode == 2) {
            // For code 2, missing local data or an available update leads to the download prompt.
            // Only local data with no update starts the search and sets the static locationStarted
            // flag.
            if (owner.pharmacySync.hasLocalData()) {
                if (owner.pharmacySync.isUpdateAvailable()) owner.pharmacySync.showDownloadPrompt();
                else {
                    // The dialog is shown and stored in progressDialog before loadNearbyPharmacies runs.
                    owner.progressDialog = SimpleProgressDialog.showProgress(owner, "Nalagam...", "Iskanje najbližjih lekarn...", false, false);
                    owner.loadNearbyPharmacies();
                    Zemljevid.locationStarted = true;
                }
            }
            else owner.pharmacySync.showDownloadPrompt();
        }
        else if (resultCode == 1) {
            // Code 1 starts loading but leaves locationStarted unchanged.
            owner.progressDialog = SimpleProgressDialog.showProgress(owner, "Nalagam...", "Iskanje najbližjih lekarn...", false, false);
            owner.loadNearbyPharmacies();
        }
    }
}
