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

		// Zemljevid.onResume picks up this notifier, shows the pharmacy, then clears it.
		app.setNotifier(owner.trenutnaLekarna);

		ActivityTracker.reset();
}
}
