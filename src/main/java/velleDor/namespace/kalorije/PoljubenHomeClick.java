/*
 * Home button handler for PoljubenVnos: a click finishes every tracked screen except MainActivity.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PoljubenHomeClick implements View.OnClickListener {
	PoljubenVnos poljubenScreen;
	PoljubenHomeClick(PoljubenVnos poljubenScreen) {
		this.poljubenScreen = poljubenScreen;
	}

	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
