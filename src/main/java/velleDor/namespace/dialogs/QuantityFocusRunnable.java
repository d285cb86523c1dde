/*
 * Posted by QuantityDialog 100 ms after setup, it focuses the dialog's quantity field and asks the
 * keyboard to open for it.
 */
package velleDor.namespace.dialogs;

import android.view.inputmethod.InputMethodManager;

class QuantityFocusRunnable implements Runnable {
	final QuantityDialog dialog;
	final InputMethodManager inputManager;
	
	QuantityFocusRunnable (QuantityDialog dialog, InputMethodManager inputManager) {
		this.dialog			= dialog;
		this.inputManager	= inputManager;
	}
	
	public void run() {
		dialog.quantityEdit.requestFocus();
		inputManager.showSoftInput(dialog.quantityEdit, 0);
	}
}
