/*
 * Long-click listener that opens the host's reminder menu for the Reminder bound at construction,
 * whichever view was long-pressed.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.core.Reminder;

class WarningLongClickListener implements View.OnLongClickListener
{
    final SeznamOpozoril host;
    final Reminder item;

    WarningLongClickListener(SeznamOpozoril host, Reminder item)
    {
        this.host = host;
        this.item = item;
    }

    public boolean onLongClick(View v)
    {
        this.host.showReminderMenu(this.item);
		// Returning false reports the long click as not consumed, so Android may still deliver a
		// normal click afterwards.
		return false;
	}
}
