/*
 * Posted to the UI thread when extraction or parsing throws: it closes the progress dialog and
 * reports status 0.
 */
package velleDor.namespace.storage;

class FailureRunnable implements Runnable {
	final PharmacySync owner;

	FailureRunnable(final PharmacySync owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideDownloadDialog();
		owner.reportProgress(0);
	}
}
