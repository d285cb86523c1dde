/*
 * Button handler holding a SeznamOpozoril and one Dialog; it differs from
 * EditReminderOnClickListener only in the host method it calls.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Opens the contraception editor, then closes the dialog.
 */
class EditContraceptionOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;
    final Dialog dialog;

    EditContraceptionOnClickListener(SeznamOpozoril host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
    	// The action runs before dismiss, while the dialog is still showing.
    	this.host.openContraceptionEdit();
        // If openContraceptionEdit throws, this line is skipped and the dialog stays up.
        this.dialog.dismiss();
    }
}
