package velleDor.namespace.fragments;

import abc.test.listeners.MocListener;

/**
 * Stores the picked bleeding level on selectedRecord without redrawing any cell.
 */
class CalendarDayListener2 implements MocListener
{
    final MenstrualniKoledar host;

    CalendarDayListener2(MenstrualniKoledar host) { this.host = host; }

    @Override
    public void onValueSelected(int day)
    {
        this.host.selectedRecord.setBleedingLevel(day);
    }
}
