/*
 * Posted by PeriodDialog 100 ms after setup, it focuses the dialog's day field and asks the
 * keyboard to open for it.
 */
package velleDor.namespace.dialogs;

import android.view.inputmethod.InputMethodManager;

class PeriodFocusRunnable implements Runnable {
	final PeriodDialog dialog;
	final InputMethodManager inputManager;
	
	PeriodFocusRunnable (PeriodDialog dialog, InputMethodManager inputManager) {
		this.dialog			= dialog;
		this.inputManager	= inputManager;
	}
	
	public void run() {
		dialog.daysEdit.requestFocus();
		inputManager.showSoftInput(dialog.daysEdit, 0);
	}
}
