/*
 * Dismisses the Dialog given at construction when the bound view is clicked, leaving the
 * PodrobnoOOpozorilu owner's own state as it is.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final PodrobnoOOpozorilu owner;
	final Dialog dialog;

    DialogCloseListener(PodrobnoOOpozorilu owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
    	dialog.dismiss();
    }
}
