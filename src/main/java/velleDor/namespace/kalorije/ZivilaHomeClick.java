/*
 * Home button handler for ZivilaListView: a click keeps MainActivity and finishes every other
 * screen registered with ActivityTracker.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class ZivilaHomeClick implements View.OnClickListener {
	ZivilaListView zivilaScreen;

	ZivilaHomeClick(ZivilaListView zivilaListView) {
		this.zivilaScreen = zivilaListView;
	}

	/**
	 * The clicked view is ignored; every click ends through ActivityTracker.finishAll().
	 */
	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
