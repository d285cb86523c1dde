package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever SeznamOpozoril screen holds it.
 */
class ExitOnClickListener3 implements View.OnClickListener
{
    final SeznamOpozoril host;

    ExitOnClickListener3(SeznamOpozoril host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
