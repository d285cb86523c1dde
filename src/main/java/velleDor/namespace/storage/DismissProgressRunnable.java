/*
 * Posted to the UI thread after a successful parse, so the saving dialog is dismissed on the
 * thread that owns it.
 */
package velleDor.namespace.storage;

class DismissProgressRunnable implements Runnable {
	final PharmacySync owner;

	DismissProgressRunnable(final PharmacySync owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideDownloadDialog();
	}
}
