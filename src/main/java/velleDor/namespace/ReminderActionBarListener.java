/*
 * Forwards a click on its view to PodrobnoOpozorilo.goHome, keeping only that owner reference as
 * state.
 */
package velleDor.namespace;

import android.view.View;

class ReminderActionBarListener implements View.OnClickListener {
	final PodrobnoOpozorilo owner;

    ReminderActionBarListener(PodrobnoOpozorilo podrobnoOpozorilo) {
        owner = podrobnoOpozorilo;
    }



	@Override
	public void onClick(View v) {
		owner.goHome();
		
	}
}
