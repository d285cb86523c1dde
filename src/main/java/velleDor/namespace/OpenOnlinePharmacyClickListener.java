/*
 * Click handler that has the shared MainActivity open the SpletnaLekarna screen by passing its
 * class to openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.SpletnaLekarna;

class OpenOnlinePharmacyClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenOnlinePharmacyClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(SpletnaLekarna.class);
	}

}
