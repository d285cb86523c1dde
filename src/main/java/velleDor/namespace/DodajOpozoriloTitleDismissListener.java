/*
 * Handles dismissal of the dialog it is attached to. When the app's confirmed flag is set, it
 * shows the notice title in the DodajOpozorilo title view.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloTitleDismissListener implements DialogInterface.OnDismissListener {

	final DodajOpozorilo addWarningActivity;
	
	DodajOpozoriloTitleDismissListener(DodajOpozorilo addWarning) {
		this.addWarningActivity = addWarning;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.addWarningActivity.app.isConfirmed()) {
			// set title
			this.addWarningActivity.titleView.setText(this.addWarningActivity.app.getNotice().getTitle());
		}
		// Clearing the flag on every dismissal keeps an earlier confirmation from carrying over to
		// a later dialog that was not confirmed.
		this.addWarningActivity.app.setConfirmed(false);
	}

}
