/*
 * Handles the Yes button of the download prompt: it starts a DownloadTask on the feed address that
 * fetchCountryInfo stored, then closes the prompt.
 */
package velleDor.namespace.storage;

import android.view.View;

import velleDor.namespace.dialogs.ConfirmDialog;

class DownloadConfirmListener implements View.OnClickListener {
	final PharmacySync owner;
	final ConfirmDialog confirmDialog;

	DownloadConfirmListener(final PharmacySync owner,
			ConfirmDialog confirmDialog) {
		super();
		this.owner = owner;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void onClick(View v) {

		DownloadTask downloadTask = new DownloadTask(owner);
		downloadTask.execute(owner.pharmacyXmlUrl);

		confirmDialog.dismiss();

	}
}
