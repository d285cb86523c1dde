package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class AppActionClickListener implements View.OnClickListener
{
	final OAplikaciji settings;
	
	AppActionClickListener(OAplikaciji settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The click goes only to ActivityTracker.finishAll; the pressed view is ignored.
		ActivityTracker.finishAll();
	}
};
