/*
 * Click handler that has the shared MainActivity open the Vreme screen by passing its class to
 * openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.Vreme;

class OpenWeatherClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenWeatherClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(Vreme.class);
	}

}
