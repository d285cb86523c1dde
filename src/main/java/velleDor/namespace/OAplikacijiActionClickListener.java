/*
 * Action bar click handler for OAplikaciji that always calls ActivityTracker.finishAll. The owner
 * field is stored but never read here.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class OAplikacijiActionClickListener implements View.OnClickListener
{
	final OAplikaciji owner;
	
	OAplikacijiActionClickListener(OAplikaciji owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The click goes only to ActivityTracker.finishAll; the pressed view is ignored.
		ActivityTracker.finishAll();
	}
};
