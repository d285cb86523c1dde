/*
 * Dismisses the popup's window when a touch arrives from outside it.
 */
package velleDor.namespace.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * dismiss popup window when touched outside of it
 */
class DismissTouchListener implements View.OnTouchListener {
	final BasePopupWindow popup;

	DismissTouchListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override public boolean onTouch(View v, MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.window.dismiss();
			// Consumes the outside touch; all other events return false and pass on. Closing this
			// way leaves dismissHandled false, so the popup's DismissListener is told.
			return true;
		}
		return false;
	}

}
