package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class LekarnaActionBarListener implements View.OnClickListener {
    final PodrobnoOLekarni owner;

    LekarnaActionBarListener(PodrobnoOLekarni owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	
    	// Clicking only goes home through ActivityTracker. owner is not used here.
    	ActivityTracker.finishAll();
    	
    }
}
