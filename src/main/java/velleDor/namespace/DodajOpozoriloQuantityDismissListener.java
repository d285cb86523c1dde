/*
 * When the quantity picker closes, a confirmed choice is shown in the quantity label. The value is
 * read straight from the app's Notice, not from the summary text the interval and period pickers
 * use.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloQuantityDismissListener implements DialogInterface.OnDismissListener {

	final DodajOpozorilo addWarningActivity;
	
	DodajOpozoriloQuantityDismissListener(DodajOpozorilo addWarning) {
		this.addWarningActivity = addWarning;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.addWarningActivity.app.isConfirmed()) {
			this.addWarningActivity.quantityText.setText(this.addWarningActivity.app.getNotice().getQuantity());
		}
		// Cleared either way, so the label changes only after a fresh confirmation on the next
		// dialog.
		this.addWarningActivity.app.setConfirmed(false);
	}

}
