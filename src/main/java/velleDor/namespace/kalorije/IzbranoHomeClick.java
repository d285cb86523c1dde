/*
 * Home button handler for IzbranoZivilo: a click keeps MainActivity open and finishes every other
 * screen that ActivityTracker knows about.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class IzbranoHomeClick implements View.OnClickListener {
	IzbranoZivilo izbranoScreen;
	IzbranoHomeClick(IzbranoZivilo izbranoScreen) {
		this.izbranoScreen = izbranoScreen;
	}

	/**
	 * The clicked view is ignored; every click ends through ActivityTracker.finishAll().
	 */
	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
