package velleDor.namespace.fragments;

/**
 * Posted task that steps the Kalorije screen back one day when run.
 */
class StopRunnable implements Runnable
{
	final CollapseAllListener kalorije;

	StopRunnable(CollapseAllListener kalorije) { this.kalorije = kalorije; }

	public void run()
	{
		// Same action as FinishRunnable; Kalorije is reached through CollapseAllListener.
		this.kalorije.kalorije.goToPreviousDay();
	}
}
