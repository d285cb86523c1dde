/*
 * Home button handler for Profil: MainActivity stays open, and every other screen registered with
 * ActivityTracker is finished.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class ProfilHomeClick implements View.OnClickListener {
	Profil profilScreen;
	ProfilHomeClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	/**
	 * The clicked view is ignored; every click ends through ActivityTracker.finishAll().
	 */
	@Override
	public void onClick(View view) {
		ActivityTracker.finishAll();
	}
}
