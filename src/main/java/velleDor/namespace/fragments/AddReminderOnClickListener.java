/*
 * Click handler that sends every click to SeznamOpozoril.openAddReminder, whatever view was
 * clicked.
 */
package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the add-reminder screen.
 */
class AddReminderOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    AddReminderOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.openAddReminder();
    }
}
