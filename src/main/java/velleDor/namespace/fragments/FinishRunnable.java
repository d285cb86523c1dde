package velleDor.namespace.fragments;

/**
 * Posted task that steps the Kalorije screen back one day when run.
 */
class FinishRunnable implements Runnable
{
	final CollapseAllListener kalorije;

	FinishRunnable(CollapseAllListener kalorije) { this.kalorije = kalorije; }

	public void run()
	{
		// Reaches Kalorije through the CollapseAllListener that created this task.
		this.kalorije.kalorije.goToPreviousDay();
	}
}
