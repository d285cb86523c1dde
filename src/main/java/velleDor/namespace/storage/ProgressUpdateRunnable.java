/*
 * Carries one percent value to the UI thread and sets it on the owner's current progressDialog,
 * which must be showing when this runs.
 */
package velleDor.namespace.storage;

class ProgressUpdateRunnable implements Runnable {
	final PharmacySync owner;
	final int progress;

	ProgressUpdateRunnable(final PharmacySync owner, int progress) {
		super();
		this.owner = owner;
		this.progress = progress;
		
	}

	@Override
	public void run() {
		owner.progressDialog.setProgress(progress);
		
	}
}
