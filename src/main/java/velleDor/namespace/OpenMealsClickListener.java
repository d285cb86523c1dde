/*
 * Click handler that has the shared MainActivity open the Itm screen by passing its class to
 * openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.Itm;

class OpenMealsClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenMealsClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(Itm.class);
	}

}
