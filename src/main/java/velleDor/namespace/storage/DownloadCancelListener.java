/*
 * Handles the No button of the download prompt: it reports status 0 to the listener and closes the
 * prompt without starting any download.
 */
package velleDor.namespace.storage;

import android.view.View;

import velleDor.namespace.dialogs.ConfirmDialog;

class DownloadCancelListener implements View.OnClickListener {
	final PharmacySync owner;
	final ConfirmDialog confirmDialog;

	DownloadCancelListener(final PharmacySync owner,
			ConfirmDialog confirmDialog) {
		super();
		this.owner = owner;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {

		owner.reportProgress(0);

		confirmDialog.dismiss();

	}
}
