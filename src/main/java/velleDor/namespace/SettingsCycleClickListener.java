/*
 * Click handler that opens the cycle dialog of the Nastavitve screen it was built with.
 */
package velleDor.namespace;

import android.view.View;

class SettingsCycleClickListener implements View.OnClickListener
{
	final Nastavitve settings;
	
	SettingsCycleClickListener(Nastavitve settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Delegates the click to Nastavitve; the pressed view is ignored.
		this.settings.showCycleDialog();
	}
};
