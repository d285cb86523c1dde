/*
 * View click listener that dismisses the dialog given at construction; the clicked view does not
 * affect what happens.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;
    final Dialog dialog;

    DismissDialogOnClickListener(MenstrualniKoledar host, Dialog dialog)
    {
        this.host = host;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
