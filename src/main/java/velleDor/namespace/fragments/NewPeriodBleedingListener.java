/*
 * MocListener for the new-period menu that passes the picked level to
 * MenstrualniKoledar.selectedRecord; that record must exist when a value arrives.
 */
package velleDor.namespace.fragments;

import abc.test.listeners.MocListener;

/**
 * Stores the picked bleeding level on selectedRecord without redrawing any cell.
 */
class NewPeriodBleedingListener implements MocListener
{
    final MenstrualniKoledar host;

    NewPeriodBleedingListener(MenstrualniKoledar host) { this.host = host; }

    @Override
    public void onValueSelected(int level)
    {
        this.host.selectedRecord.setBleedingLevel(level);
    }
}
