/*
 * Smoothly scrolls the owner's listView to the position captured at construction when run, so
 * posting this Runnable lets the scroll be deferred.
 */
package velleDor.namespace;

class ScrollRestoreRunnable implements Runnable {
    final PodrobnoOLekarni owner;
    final int position;

    ScrollRestoreRunnable(PodrobnoOLekarni podrobnoOLekarni, int position) {
        this.owner = podrobnoOLekarni;
        this.position = position;
    }

    @Override
    public void run() {
        owner.listView.smoothScrollToPosition(position);
    }

}
