package velleDor.namespace.fragments;

import velleDor.namespace.tracking.ActivityTracker;

import android.view.View;

/**
 * Every click only flushes ActivityTracker.
 */
class ItemClickListener implements View.OnClickListener {
	final Itm item;
	
	ItemClickListener (Itm context) {
		this.item = context;
	}
	@Override
	public void onClick(View v) {
		ActivityTracker.finishAll();
	}

}
