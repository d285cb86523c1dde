package velleDor.namespace;

class ZemljevidLocationThread extends Thread {
    final Zemljevid owner;

    ZemljevidLocationThread(Zemljevid zemljevid) {
        owner = zemljevid;
    }

    @Override
    public void run() {
        // Runs on this worker thread, not the UI thread, so view updates must be posted back.
        owner.locationProvider.updateCountryInfo();
    }
}
