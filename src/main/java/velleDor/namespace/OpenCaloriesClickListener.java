/*
 * Click handler that has the shared MainActivity open the Kalorije screen by passing its class to
 * openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.Kalorije;

class OpenCaloriesClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenCaloriesClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(Kalorije.class);
	}

}
