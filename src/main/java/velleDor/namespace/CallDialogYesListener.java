/*
 * Handles the confirm button of the call dialog. It hands the owner's phone number to the system
 * dialer and then closes the dialog.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallDialogYesListener implements View.OnClickListener {
	/**
	 * Activity that supplies strTelefonZaKlic and starts the dial intent. ACTION_DIAL only fills
	 * in the dialer, so no call permission is needed.
	 */
	final PodrobnoOLekarni owner;
	final Dialog dialog;

    CallDialogYesListener(PodrobnoOLekarni podrobnoOLekarni, Dialog dialog) {
        owner = podrobnoOLekarni;
        this.dialog = dialog;
    }

    @Override
	public void onClick(View v) {
    	// Opens the dialer with the pharmacy's number (already "+386..."), then closes the dialog.
    	owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.strTelefonZaKlic)));
    	dialog.dismiss();
    }
}
