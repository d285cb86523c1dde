/*
 * Click listener that moves the host calendar on to the following month through its showNextMonth
 * method.
 */
package velleDor.namespace.fragments;

import android.view.View;

class NextMonthOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    NextMonthOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View v)
    {
        this.host.showNextMonth();
    }
}
