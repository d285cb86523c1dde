/*
 * Click handler for Itm whose every click calls ActivityTracker.finishAll(); the stored Itm is
 * never read.
 */
package velleDor.namespace.fragments;

import velleDor.namespace.tracking.ActivityTracker;

import android.view.View;

/**
 * Every click only goes home through ActivityTracker.
 */
class ItmActionClickListener implements View.OnClickListener {
	final Itm owner;
	
	ItmActionClickListener(Itm owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		ActivityTracker.finishAll();
	}

}
