/*
 * Posted to the UI thread when the download flag is false: it shows a long toast with the transfer
 * error text and closes the saving dialog.
 */
package velleDor.namespace.storage;

import android.widget.Toast;

import velleDor.namespace.R;

class ShowErrorRunnable implements Runnable {
	final PharmacySync owner;

	ShowErrorRunnable(final PharmacySync owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(
				owner.activity,
				owner.activity
						.getString(R.string.errNapakaPriPrenosuDatoteke),
				Toast.LENGTH_LONG).show();

		owner.hideDownloadDialog();
	}
}
