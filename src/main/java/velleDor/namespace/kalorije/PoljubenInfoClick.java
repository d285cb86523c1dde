package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PoljubenInfoClick implements View.OnClickListener {
	PoljubenVnos poljubenScreen;
	PoljubenInfoClick(PoljubenVnos poljubenScreen) {
		this.poljubenScreen = poljubenScreen;
	}

	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
