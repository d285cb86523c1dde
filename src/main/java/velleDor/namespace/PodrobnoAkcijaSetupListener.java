package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PodrobnoAkcijaSetupListener implements View.OnClickListener {
	final PodrobnoAkcija owner;
	
    PodrobnoAkcijaSetupListener(PodrobnoAkcija owner) {
        this.owner = owner;
    }

    /**
     * Clicking only goes home through ActivityTracker. owner is not touched.
     */
    @Override
	public void onClick(View v) {
    	ActivityTracker.finishAll();
    }
}
