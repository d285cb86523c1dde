/*
 * Worker thread that calls updateCountryInfo on the owner's loader once and then ends. Calling run
 * directly instead of start would block the caller's thread.
 */
package velleDor.namespace;

class PrihraniV2LoaderThread extends Thread {
    final PrihraniV2 owner;

    PrihraniV2LoaderThread(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void run() {
        // Runs on this worker thread, not the UI thread, so view updates must be posted back.
        owner.loader.updateCountryInfo();
    }
}
