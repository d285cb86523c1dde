/*
 * Click handler that calls MenstrualniKoledar.showInfoDialog for every click, ignoring the clicked
 * view.
 */
package velleDor.namespace.fragments;

import android.view.View;

/**
 * Shows the info dialog.
 */
class InfoOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    InfoOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View view)
    {
        // Delegates entirely to MenstrualniKoledar.
        this.host.showInfoDialog();
    }
}
