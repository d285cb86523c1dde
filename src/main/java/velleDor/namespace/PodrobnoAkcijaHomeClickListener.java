/*
 * Home button handler for PodrobnoAkcija. The click goes to the static ActivityTracker.finishAll,
 * the same call the other screens' home listeners use.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PodrobnoAkcijaHomeClickListener implements View.OnClickListener {
	final PodrobnoAkcija owner;
	
    PodrobnoAkcijaHomeClickListener(PodrobnoAkcija owner) {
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
