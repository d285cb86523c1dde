package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever SpletnaLekarna screen holds it.
 */
class ExitOnClickListener4 implements View.OnClickListener
{
    final SpletnaLekarna host;

    ExitOnClickListener4(SpletnaLekarna host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
