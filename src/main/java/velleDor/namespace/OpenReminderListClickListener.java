/*
 * Click handler that has the shared MainActivity open the SeznamOpozoril screen by passing its
 * class to openScreen.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.fragments.SeznamOpozoril;

class OpenReminderListClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenReminderListClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(SeznamOpozoril.class);
	}

}
