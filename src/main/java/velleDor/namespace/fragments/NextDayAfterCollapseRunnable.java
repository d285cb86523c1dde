/*
 * Runnable used when at least one meal list was expanded; it reaches Kalorije through the
 * NextDayClickListener that posted it.
 */
package velleDor.namespace.fragments;

/**
 * Posted task that moves the Kalorije screen to the next day.
 */
class NextDayAfterCollapseRunnable implements Runnable
{
	/**
	 * Kalorije is reached only through this listener's field.
	 */
	final NextDayClickListener listener;

	NextDayAfterCollapseRunnable(NextDayClickListener listener) { this.listener = listener; }

	public void run()
	{
		// Runs after the 510 ms delay posted on dayLayout.
		this.listener.kalorije.goToNextDay();
	}
}
