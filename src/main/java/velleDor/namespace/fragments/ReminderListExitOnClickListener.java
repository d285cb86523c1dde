/*
 * Home button handler for SeznamOpozoril screens: a click finishes every screen tracked by
 * ActivityTracker except MainActivity, so the home screen is left showing.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever SeznamOpozoril screen holds it.
 */
class ReminderListExitOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    ReminderListExitOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
