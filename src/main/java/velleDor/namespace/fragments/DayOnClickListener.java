/*
 * Passes a click on a calendar day to the host's selectDay; the clicked view must be a
 * CalendarTextView, or the cast throws.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.widget.CalendarTextView;

class DayOnClickListener implements View.OnClickListener
{
    final MenstrualniKoledar host;

    DayOnClickListener(MenstrualniKoledar host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.selectDay((CalendarTextView) view);
    }
}
