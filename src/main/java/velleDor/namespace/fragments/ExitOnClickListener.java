/*
 * On any click, calls ActivityTracker.finishAll; the clicked view does not affect what happens.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class ExitOnClickListener implements View.OnClickListener
{
    final Kontracepcija host;

    ExitOnClickListener(Kontracepcija host) { this.host = host; }

    public void onClick(View v)
    {
        ActivityTracker.finishAll();
    }
}
