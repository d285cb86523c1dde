package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class VremeActionListener implements View.OnClickListener 
{
	final Vreme vreme;

	VremeActionListener(Vreme vreme)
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
