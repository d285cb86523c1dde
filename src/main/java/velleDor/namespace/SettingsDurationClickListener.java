/*
 * Click handler that opens the duration dialog of the Nastavitve screen it was built with.
 */
package velleDor.namespace;

import android.view.View;

class SettingsDurationClickListener implements View.OnClickListener 
{
	final Nastavitve settings;
	
	SettingsDurationClickListener(Nastavitve settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Delegates the click to Nastavitve; the pressed view is ignored.
		this.settings.showDurationDialog();
	}
};
