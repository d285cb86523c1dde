/*
 * Home button handler for SkupnoZaIzbranDan: MainActivity stays open while every other screen
 * registered with ActivityTracker is finished.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class SkupnoHomeClick implements View.OnClickListener {
	SkupnoZaIzbranDan dayScreen;

	SkupnoHomeClick(SkupnoZaIzbranDan skupnoZaIzbranDan) {
		this.dayScreen = skupnoZaIzbranDan;
	}

	/**
	 * The clicked view is ignored; every click ends through ActivityTracker.finishAll().
	 */
	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
