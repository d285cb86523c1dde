package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class SettingsFirstActionClickListener implements View.OnClickListener
{
	final Nastavitve settings;
	
	SettingsFirstActionClickListener(Nastavitve settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The click goes only to ActivityTracker.finishAll, whichever view was pressed.
		ActivityTracker.finishAll();
	}
}
