/*
 * Click handler that has the shared MainActivity open the PrihraniV2 screen by passing its class.
 */
package velleDor.namespace;

import android.view.View;

class OpenSavingsClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenSavingsClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(PrihraniV2.class);		
	}

}
