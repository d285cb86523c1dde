/*
 * Runnable that refreshes the host calendar's cell colours each time it is run.
 */
package velleDor.namespace.fragments;

class RedrawCalendarRunnable implements Runnable
{
    final MenstrualniKoledar host;

    RedrawCalendarRunnable(MenstrualniKoledar host) { this.host = host; }

    public void run()
    {
        this.host.refreshCellColors();
    }
}
