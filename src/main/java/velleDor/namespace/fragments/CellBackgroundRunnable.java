/*
 * Sets the background resource of one day cell in the host calendar's dayCells grid, chosen by row
 * and column, when run.
 */
package velleDor.namespace.fragments;

class CellBackgroundRunnable implements Runnable
{
    final MenstrualniKoledar host;
    final int row;
    final int column;
    final int resId;

    CellBackgroundRunnable(MenstrualniKoledar host, int row, int column, int resId)
    {
        this.host = host;
        this.row = row;
        this.column = column;
        this.resId = resId;
    }

    public void run()
    {
        // Row and column must lie inside the dayCells array, or the lookup throws.
        this.host.dayCells[this.row][this.column].setBackgroundResource(this.resId);
    }
}
