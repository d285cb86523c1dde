/*
 * Dialog button handler that passes a Reminder fixed at construction to
 * SeznamOpozoril.updateReminder and then dismisses the dialog it was built with.
 */
package velleDor.namespace.fragments;

import android.app.Dialog;
import android.view.View;

import velleDor.namespace.core.Reminder;

/**
 * Stores the pause state set on the reminder captured at construction, then closes the dialog.
 */
class PauseReminderOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;
    /**
     * Captured when the dialog is built, so any change made to it later is what updateReminder
     * receives.
     */
    final Reminder item;
    final Dialog dialog;

    PauseReminderOnClickListener(SeznamOpozoril host, Reminder item, Dialog dialog)
    {
        this.host = host;
        this.item = item;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
    	// The item is the one captured at construction, not one looked up at click time.
    	this.host.updateReminder(this.item);
        // Reached only after updateReminder returns; an exception there leaves the dialog showing.
        this.dialog.dismiss();
    }
}
