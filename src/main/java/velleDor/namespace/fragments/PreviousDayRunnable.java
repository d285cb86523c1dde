/*
 * Delayed task that PreviousDayClickListener posts when no meal list was open. The view's handler
 * runs it once on the UI thread after 510 ms.
 */
package velleDor.namespace.fragments;

/**
 * Posted task that steps the Kalorije screen back one day when run.
 */
class PreviousDayRunnable implements Runnable
{
	final PreviousDayClickListener listener;

	PreviousDayRunnable(PreviousDayClickListener listener) { this.listener = listener; }

	public void run()
	{
		// Same action as PreviousDayAfterCollapseRunnable; Kalorije is reached through PreviousDayClickListener.
		this.listener.kalorije.goToPreviousDay();
	}
}
