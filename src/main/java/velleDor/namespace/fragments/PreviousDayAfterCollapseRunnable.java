/*
 * Delayed task that PreviousDayClickListener posts when a meal list was open. The view's handler
 * runs it once on the UI thread after 510 ms.
 */
package velleDor.namespace.fragments;

/**
 * Posted task that steps the Kalorije screen back one day when run.
 */
class PreviousDayAfterCollapseRunnable implements Runnable
{
	final PreviousDayClickListener listener;

	PreviousDayAfterCollapseRunnable(PreviousDayClickListener listener) { this.listener = listener; }

	public void run()
	{
		// Reaches Kalorije through the PreviousDayClickListener that created this task.
		this.listener.kalorije.goToPreviousDay();
	}
}
