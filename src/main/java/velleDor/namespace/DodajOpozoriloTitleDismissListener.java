package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloTitleDismissListener implements DialogInterface.OnDismissListener {

	final DodajOpozorilo addWarningActivity;
	
	DodajOpozoriloTitleDismissListener(DodajOpozorilo addWarning) {
		this.addWarningActivity = addWarning;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.addWarningActivity.reminder.isConfirmed()) {
			// set title
			this.addWarningActivity.titleView.setText(this.addWarningActivity.reminder.getSelected().getTitle());
		}
		// Cleared on every dismissal, confirmed or not, so a later cancelled dialog leaves the
		// title unchanged.
		this.addWarningActivity.reminder.setConfirmed(false);
	}

}
