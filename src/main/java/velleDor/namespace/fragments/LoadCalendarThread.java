/*
 * Background thread that first generates a new cycle for the calendar and then refreshes its cell
 * colours.
 */
package velleDor.namespace.fragments;

class LoadCalendarThread extends Thread
{
    final MenstrualniKoledar cal;

    LoadCalendarThread(MenstrualniKoledar cal) { this.cal = cal; }

    public void run()
    {
        cal.generateNewCycle();
        cal.refreshCellColors();
    }
}
