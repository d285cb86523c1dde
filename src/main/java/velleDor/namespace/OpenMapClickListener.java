/*
 * Click handler that has the shared MainActivity open the Zemljevid screen by passing its class.
 */
package velleDor.namespace;

import android.view.View;

class OpenMapClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	OpenMapClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.openScreen(Zemljevid.class);
	}

}
