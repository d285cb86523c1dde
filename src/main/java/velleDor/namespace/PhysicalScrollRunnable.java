/*
 * Smoothly scrolls Prihrani.physicalList to the position fixed at construction whenever this
 * Runnable runs, for example when it is posted to a view.
 */
package velleDor.namespace;

class PhysicalScrollRunnable implements Runnable {
    final Prihrani owner;
    final int position;

    PhysicalScrollRunnable(Prihrani owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.physicalList.smoothScrollToPosition(position);
    }

}
