/*
 * Button handler for an ActionPopup on MenstrualniKoledar; both the host and the popup are fixed
 * when it is built.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.dialog.ActionPopup;

/**
 * Deletes selectedRecord, closes the popup, then selects today.
 */
class DeletePeriodOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;
    final ActionPopup popup;

    DeletePeriodOnClickListener(MenstrualniKoledar host, ActionPopup popup)
    {
        this.host = host;
        this.popup = popup;
    }

    public void onClick(View v)
    {
        // selectedRecord is deleted before selectToday runs.
        this.host.deleteRecord(this.host.selectedRecord);
        // The popup closes only after deleteRecord returns; if deleteRecord throws, the popup
        // stays open and today is not selected.
        this.popup.close();
        this.host.selectToday();
    }
}
