package velleDor.namespace.fragments;

import abc.test.listeners.MocListener;

/**
 * Stores the picked bleeding level on selectedRecord without redrawing any cell.
 */
class CalendarDayListener implements MocListener
{
    final MenstrualniKoledar host;

    CalendarDayListener(MenstrualniKoledar host) { this.host = host; }

    @Override
    public void onValueSelected(int day)
    {
        this.host.selectedRecord.setBleedingLevel(day);
    }
}
