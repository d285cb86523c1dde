/*
 * Runnable posted by NextDayClickListener after 510 ms when no meal list was open; it calls
 * goToNextDay on Kalorije through that listener.
 */
package velleDor.namespace.fragments;

/**
 * Posted task that moves the Kalorije screen to the next day.
 */
class NextDayRunnable implements Runnable
{
	/**
	 * Kalorije is reached only through this listener's kalorije field.
	 */
	final NextDayClickListener listener;

	NextDayRunnable(NextDayClickListener listener) { this.listener = listener; }

	public void run()
	{
		// Used when no list was expanded; same action as NextDayAfterCollapseRunnable.
		this.listener.kalorije.goToNextDay();
	}
}
