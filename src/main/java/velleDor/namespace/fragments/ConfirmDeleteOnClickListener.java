package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

import velleDor.namespace.core.Reminder;

/**
 * Opens the delete dialog for the reminder's create time, then closes this dialog.
 */
class ConfirmDeleteOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;
    final Reminder item;
    final Dialog dialog;

    ConfirmDeleteOnClickListener(SeznamOpozoril host, Reminder item, Dialog dialog)
    {
        this.host = host;
        this.item = item;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
    	// Only the create time is passed on, not the Reminder itself.
    	this.host.showDeleteDialog(this.item.getCreateTime());
        this.dialog.dismiss();
    }
}
