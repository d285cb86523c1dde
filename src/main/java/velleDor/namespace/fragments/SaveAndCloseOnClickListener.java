/*
 * On click, starts a SaveThread that saves the host's selected record and regenerates the cycle,
 * then closes the popup without waiting for the thread.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.dialog.ActionPopup;

class SaveAndCloseOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;
    final ActionPopup popup;

    SaveAndCloseOnClickListener(MenstrualniKoledar host, ActionPopup popup)
    {
        this.host = host;
        this.popup = popup;
    }

    public void onClick(View v)
    {
        new SaveThread(this).start();
        this.popup.close();
    }
}
