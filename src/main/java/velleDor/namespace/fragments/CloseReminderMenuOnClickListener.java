/*
 * Click handler tied to one Dialog from construction, so each dialog needs its own instance; the
 * SeznamOpozoril host is stored but never read.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog given at construction; changes no other state.
 */
class CloseReminderMenuOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;
    final Dialog dialog;

    CloseReminderMenuOnClickListener(SeznamOpozoril host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        // Only this dialog instance is closed; host is not touched.
        this.dialog.dismiss();
    }
}
