/*
 * Home button handler for Kalorije that calls ActivityTracker.finishAll() on each click.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class KalorijeHomeClickListener implements View.OnClickListener {
	/**
	 * Stored at construction; onClick never reads it.
	 */
	private final Kalorije screen;

	KalorijeHomeClickListener(final Kalorije screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		// Neither the clicked view nor the stored screen is used here.
		ActivityTracker.finishAll();
	}
}
