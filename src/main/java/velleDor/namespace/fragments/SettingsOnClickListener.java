/*
 * Click handler that MenstrualniKoledar attaches to its settings control; each click runs
 * openSettings on the host it was built with.
 */
package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the settings screen.
 */
class SettingsOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    SettingsOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View view)
    {
        // Delegates entirely to MenstrualniKoledar.
        this.host.openSettings();
    }
}
