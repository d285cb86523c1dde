package velleDor.namespace;

import android.view.View;

class PrikaziOpozoriloCloseClickListener implements View.OnClickListener {
    final PrikaziOpozoriloPlodniDnevi owner;

    PrikaziOpozoriloCloseClickListener(PrikaziOpozoriloPlodniDnevi dnevi) {
        owner = dnevi;
    }

    @Override
    public void onClick(View view) {
        // Any click finishes the owning activity without opening the calendar.
        owner.finish();
    }
}
