/*
 * Button handler on the fertile-days notice. It calls openCalendar, which starts
 * MenstrualniKoledar and then finishes the notice screen.
 */
package velleDor.namespace;

import android.view.View;

class PrikaziOpozoriloOpenCalendarClickListener implements View.OnClickListener {
    final PrikaziOpozoriloPlodniDnevi owner;

    PrikaziOpozoriloOpenCalendarClickListener(PrikaziOpozoriloPlodniDnevi dnevi) {
        owner = dnevi;
    }

    @Override
    public void onClick(View view) {
        // Any click calls owner.openCalendar(); the view is ignored.
        owner.openCalendar();
    }
}
