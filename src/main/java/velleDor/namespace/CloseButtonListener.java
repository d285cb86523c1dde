/*
 * On click, clears the owner's opozorila and then finishes the PodrobnoOOpozorilu activity, in
 * that order.
 */
package velleDor.namespace;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	final PodrobnoOOpozorilu owner;

    CloseButtonListener(PodrobnoOOpozorilu owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
    	owner.clearOpozorila(); 
    	owner.finish();
    }
}
