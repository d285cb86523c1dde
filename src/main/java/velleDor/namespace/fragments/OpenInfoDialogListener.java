/*
 * Click listener that builds a new ProfileInfoDialog from its Kalorije screen on every click and
 * shows it.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.dialogs.ProfileInfoDialog;

/**
 * Prikaz dialoga s podrobnejsimi informacijami o zaslonu
 */
class OpenInfoDialogListener implements View.OnClickListener {
	private final Kalorije screen;

	OpenInfoDialogListener(final Kalorije screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(final View v) {
		final ProfileInfoDialog dialog = new ProfileInfoDialog(screen);
		dialog.show();
	}
}
