/*
 * Posted by MedicineDialog 100 ms after setup, it focuses the dialog's name field and asks the
 * keyboard to open for it.
 */
package velleDor.namespace.dialogs;

import android.view.inputmethod.InputMethodManager;

class MedicineFocusRunnable implements Runnable {
	final MedicineDialog dialog;
	final InputMethodManager inputManager;
	
	MedicineFocusRunnable (MedicineDialog dialog, InputMethodManager inputManager) {
		this.dialog			= dialog;
		this.inputManager	= inputManager;
	}
	
	public void run() {
		dialog.nameEdit.requestFocus();
		inputManager.showSoftInput(dialog.nameEdit, 0);
	}
}
