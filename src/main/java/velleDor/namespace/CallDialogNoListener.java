/*
 * Dismisses the Dialog passed at construction when the attached view is clicked, with no other
 * effect on the PodrobnoOLekarni owner.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.view.View;

class CallDialogNoListener implements View.OnClickListener {
	final PodrobnoOLekarni owner;
	final Dialog dialog;

    CallDialogNoListener(PodrobnoOLekarni podrobnoOLekarni, Dialog dialog) {
        owner = podrobnoOLekarni;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
    	dialog.dismiss();
    }
}
