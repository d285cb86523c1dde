/*
 * Worker thread that runs the owner's extractAndParse, keeping unzip and XML parsing off the UI
 * thread.
 */
package velleDor.namespace.storage;

class UpdateThread extends Thread {
	final PharmacySync owner;

	UpdateThread(final PharmacySync owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.extractAndParse();

	}
}
