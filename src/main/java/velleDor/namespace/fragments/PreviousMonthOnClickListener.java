/*
 * Click handler that MenstrualniKoledar attaches to its previous-month control; each click runs
 * showPreviousMonth once on the host it was built with.
 */
package velleDor.namespace.fragments;

import android.view.View;

/**
 * Moves the calendar back one month.
 */
class PreviousMonthOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    PreviousMonthOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View view)
    {
        // Delegates entirely to MenstrualniKoledar.
        this.host.showPreviousMonth();
    }
}
