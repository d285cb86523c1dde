package velleDor.namespace;

class PrihraniScrollRunnable implements Runnable {
    final Prihrani owner;
    final int position;

    PrihraniScrollRunnable(Prihrani prihrani, int i1) {
        owner = prihrani;
        position = i1;
    }

    @Override
    public void run() {
        // Scrolls onlineList to a fixed position, so it must run on the UI thread.
        owner.onlineList.smoothScrollToPosition(position);
    }
}
