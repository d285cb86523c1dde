/*
 * Click handler that has the shared MainActivity open the MenstrualniKoledar screen by passing its
 * class to openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.MenstrualniKoledar;

class OpenCycleCalendarClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenCycleCalendarClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(MenstrualniKoledar.class);
	}

}
