package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PogojiActionBarListener implements View.OnClickListener {
	final PogojiUporabe owner;

    PogojiActionBarListener(PogojiUporabe owner) {
        this.owner = owner;
    }



	@Override
	public void onClick(View v) {
		// Clicking only goes home through ActivityTracker. owner is not used.
		ActivityTracker.finishAll();
		
	}
}
