/*
 * Click handler whose only action is ActivityTracker.finishAll(); the stored MenstrualniKoledar is
 * never read, so the result does not depend on calendar state.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever calendar screen holds it.
 */
class CalendarExitOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    CalendarExitOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
