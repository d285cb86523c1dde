/*
 * Action bar handler for Nastavitve. The settings reference is stored, but the click relies only
 * on the static ActivityTracker.finishAll.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class SettingsActionClickListener implements View.OnClickListener
{
	final Nastavitve settings;
	
	SettingsActionClickListener(Nastavitve settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The click goes only to ActivityTracker.finishAll, whichever view was pressed.
		ActivityTracker.finishAll();
	}
}
