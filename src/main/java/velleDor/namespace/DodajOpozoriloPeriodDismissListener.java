/*
 * Dismiss listener for the period picker on the add-reminder screen. A confirmed pick shows the
 * app's summary text in the period label.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloPeriodDismissListener implements DialogInterface.OnDismissListener {

	final DodajOpozorilo addWarningActivity;
	
	DodajOpozoriloPeriodDismissListener(DodajOpozorilo addWarning) {
		this.addWarningActivity = addWarning;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The summary is read at dismissal time, so it reflects whatever the picker left in the
		// app.
		if (this.addWarningActivity.app.isConfirmed()) {
			this.addWarningActivity.periodText.setText(this.addWarningActivity.app.getSummary());
		}
		// Reset after every dismissal, so a later cancelled dialog leaves the note view unchanged.
		this.addWarningActivity.app.setConfirmed(false);
	}

}
