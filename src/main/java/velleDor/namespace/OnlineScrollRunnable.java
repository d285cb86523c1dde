/*
 * Scrolls the owner's onlineList smoothly to a position fixed at construction. It is a Runnable so
 * the scroll can be posted and run later.
 */
package velleDor.namespace;

class OnlineScrollRunnable implements Runnable {
    final Prihrani owner;
    final int position;

    OnlineScrollRunnable(Prihrani prihrani, int position) {
        owner = prihrani;
        this.position = position;
    }

    @Override
    public void run() {
        // Scrolls onlineList to a fixed position, so it must run on the UI thread.
        owner.onlineList.smoothScrollToPosition(position);
    }
}
