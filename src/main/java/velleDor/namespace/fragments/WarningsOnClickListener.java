package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the add-reminder screen.
 */
class WarningsOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    WarningsOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.openAddReminder();
    }
}
