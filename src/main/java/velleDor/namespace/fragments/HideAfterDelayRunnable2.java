package velleDor.namespace.fragments;

/**
 * Posted task that moves the Kalorije screen to the next day.
 */
class HideAfterDelayRunnable2 implements Runnable
{
	final ShowHideOnClickListener kalorije;

	HideAfterDelayRunnable2(ShowHideOnClickListener kalorije) { this.kalorije = kalorije; }

	public void run()
	{
		// Used when no list was expanded; same action as HideAfterDelayRunnable.
		this.kalorije.kalorije.goToNextDay();
	}
}
