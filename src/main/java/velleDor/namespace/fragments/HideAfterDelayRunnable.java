package velleDor.namespace.fragments;

/**
 * Posted task that moves the Kalorije screen to the next day.
 */
class HideAfterDelayRunnable implements Runnable
{
	final ShowHideOnClickListener kalorije;

	HideAfterDelayRunnable(ShowHideOnClickListener kalorije) { this.kalorije = kalorije; }

	public void run()
	{
		// Runs after the 510 ms delay posted on dayLayout.
		this.kalorije.kalorije.goToNextDay();
	}
}
