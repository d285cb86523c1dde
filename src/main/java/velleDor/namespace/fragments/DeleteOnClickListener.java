/*
 * Dialog button listener that asks the host to delete the item whose id was fixed at construction,
 * whichever button was pressed.
 */
package velleDor.namespace.fragments;

import android.content.DialogInterface;

class DeleteOnClickListener implements DialogInterface.OnClickListener
{
    final SeznamOpozoril host;
    final long id;

    DeleteOnClickListener(SeznamOpozoril host, long id)
    {
        this.host = host;
        this.id = id;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this.host.confirmDelete(this.id);
    }
}
