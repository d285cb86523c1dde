package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.dialog.ActionPopup;

/**
 * Deletes selectedRecord, closes the popup, then selects today.
 */
class SaveDayOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;
    final ActionPopup callback;

    SaveDayOnClickListener(MenstrualniKoledar host, ActionPopup callback)
    {
        this.host = host;
        this.callback = callback;
    }

    public void onClick(View v)
    {
        // selectedRecord is deleted before selectToday runs.
        this.host.deleteRecord(this.host.selectedRecord);
        this.callback.close();
        this.host.selectToday();
    }
}
