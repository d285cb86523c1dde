/*
 * Home button handler for Vreme: a click finishes every tracked screen except MainActivity through
 * ActivityTracker.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class VremeExitListener implements View.OnClickListener 
{
	final Vreme vreme;

	VremeExitListener(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
	
	@Override
	public void onClick(View v)
	{
		ActivityTracker.finishAll();
	}
}
