package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever calendar screen holds it.
 */
class ExitOnClickListener2 implements View.OnClickListener
{
    final MenstrualniKoledar host;

    ExitOnClickListener2(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
