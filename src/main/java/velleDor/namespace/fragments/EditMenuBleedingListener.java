/*
 * MocListener for the edit menu that writes the picked level to MenstrualniKoledar.selectedRecord,
 * then passes that record and the stored CalendarTextView to updateRecordCell.
 */
package velleDor.namespace.fragments;

import abc.test.listeners.MocListener;

import velleDor.namespace.widget.CalendarTextView;

/**
 * Stores the picked bleeding level on selectedRecord, then redraws the cell view given at construction.
 */
class EditMenuBleedingListener implements MocListener
{
    final MenstrualniKoledar host;
    final CalendarTextView view;

    EditMenuBleedingListener(MenstrualniKoledar host, CalendarTextView view)
    {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onValueSelected(int level)
    {
        // The level is set first so updateRecordCell draws the new value.
        this.host.selectedRecord.setBleedingLevel(level);
        // The cell redrawn is always the one captured at construction, not whichever cell is
        // current now.
        this.host.updateRecordCell(this.host.selectedRecord, this.view);
    }
}
