package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class LocationImageListener implements View.OnClickListener {
	final PodrobnoOLekarni owner;

    LocationImageListener(PodrobnoOLekarni podrobnoOLekarni) {
        owner = podrobnoOLekarni;
    }

    @Override
	public void onClick(View v) {
		VelleDorGlobalniApp app = (VelleDorGlobalniApp) owner.getApplicationContext(); 

		// Zemljevid.onResume picks up this selected pharmacy, shows the pharmacy, then clears it.
		app.setSelectedPharmacy(owner.trenutnaLekarna);

		ActivityTracker.reset();
}
}
