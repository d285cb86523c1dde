/*
 * Thread that calls updateCountryInfo on the Zemljevid's pharmacySync; the caller must start() it,
 * because calling run() directly would stay on the caller's thread.
 */
package velleDor.namespace;

class ZemljevidSyncThread extends Thread {
    final Zemljevid owner;

    ZemljevidSyncThread(Zemljevid zemljevid) {
        owner = zemljevid;
    }

    @Override
    public void run() {
        // Runs on this worker thread, not the UI thread, so view updates must be posted back.
        owner.pharmacySync.updateCountryInfo();
    }
}
