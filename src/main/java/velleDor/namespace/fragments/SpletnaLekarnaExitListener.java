/*
 * Home button handler for SpletnaLekarna: a click finishes every screen tracked by ActivityTracker
 * except MainActivity, so the home screen remains.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

/**
 * Exits the app through ActivityTracker, whatever SpletnaLekarna screen holds it.
 */
class SpletnaLekarnaExitListener implements View.OnClickListener
{
    final SpletnaLekarna host;

    SpletnaLekarnaExitListener(SpletnaLekarna host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
