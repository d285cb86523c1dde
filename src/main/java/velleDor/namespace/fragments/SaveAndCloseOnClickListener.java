package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.dialog.ActionPopup;

/**
 * Saves on a background thread and closes the popup at once.
 */
class SaveAndCloseOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;
    final ActionPopup callback;

    SaveAndCloseOnClickListener(MenstrualniKoledar host, ActionPopup callback)
    {
        this.host = host;
        this.callback = callback;
    }

    public void onClick(View v)
    {
        // close runs without waiting for the save to finish.
        new SaveThread(this).start();
        this.callback.close();
    }
}
