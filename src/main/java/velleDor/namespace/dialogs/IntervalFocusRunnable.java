/*
 * Posted by IntervalDialog 100 ms after setup, it focuses the dialog's hour field and asks the
 * keyboard to open for it.
 */
package velleDor.namespace.dialogs;

import android.view.inputmethod.InputMethodManager;

class IntervalFocusRunnable implements Runnable {
	final IntervalDialog dialog;
	final InputMethodManager inputManager;
	
	IntervalFocusRunnable (IntervalDialog dialog, InputMethodManager inputManager) {
		this.dialog			= dialog;
		this.inputManager	= inputManager;
	}
	
	public void run() {
		dialog.hoursEdit.requestFocus();
		inputManager.showSoftInput(dialog.hoursEdit, 0);
	}
}
