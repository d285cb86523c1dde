/*
 * Click handler that has the shared MainActivity open the Nastavitve screen by passing its class.
 */
package velleDor.namespace;

import android.view.View;

class OpenSettingsClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenSettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(Nastavitve.class);
	}

}
