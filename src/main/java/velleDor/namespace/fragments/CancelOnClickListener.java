/*
 * Dialog button listener that cancels the dialog whose button was pressed, whatever button index
 * arrives.
 */
package velleDor.namespace.fragments;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener
{
    final SeznamOpozoril host;

    CancelOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
