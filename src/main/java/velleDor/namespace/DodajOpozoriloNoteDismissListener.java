package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloNoteDismissListener implements DialogInterface.OnDismissListener {

	final DodajOpozorilo addWarningActivity;
	
	DodajOpozoriloNoteDismissListener(DodajOpozorilo addWarning) {
		this.addWarningActivity = addWarning;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.addWarningActivity.reminder.isConfirmed()) {
			this.addWarningActivity.noteView.setText(this.addWarningActivity.reminder.getNote());
		}
		// Reset after every dismissal, so a later cancelled dialog leaves the note view unchanged.
		this.addWarningActivity.reminder.setConfirmed(false);
	}

}
