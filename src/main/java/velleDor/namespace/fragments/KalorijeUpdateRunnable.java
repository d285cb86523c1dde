/*
 * Runnable whose run calls kalorije.updateProgress, so that refresh can be handed to anything
 * taking a Runnable.
 */
package velleDor.namespace.fragments;

class KalorijeUpdateRunnable implements Runnable 
{
	final Kalorije kalorije;

	KalorijeUpdateRunnable(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
		
	@Override
	public void run() 
	{
		kalorije.updateProgress();
	}
}
