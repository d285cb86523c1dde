package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the settings screen.
 */
class BackOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    BackOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View view)
    {
        // Delegates entirely to MenstrualniKoledar.
        this.host.openSettings();
    }
}
