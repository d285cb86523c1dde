/*
 * Close handler for the duration dialog in Nastavitve. It keeps a reference to the settings
 * screen, but the click acts only on the dialog.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.view.View;

/**
 * A click dismisses the dialog, so any dismiss listener on it also runs.
 */
class DurationDialogCloseClickListener implements View.OnClickListener {

	final Nastavitve settings;
	final Dialog dialog;
	
	DurationDialogCloseClickListener(Nastavitve settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// close dialog by dismising it
		dialog.dismiss();
	}

}
