package velleDor.namespace;

import android.view.View;

class PrikaziOpozoriloClickListener implements View.OnClickListener {
    final PrikaziOpozoriloPlodniDnevi owner;

    PrikaziOpozoriloClickListener(PrikaziOpozoriloPlodniDnevi dnevi) {
        owner = dnevi;
    }

    @Override
    public void onClick(View view) {
        // Any click calls owner.acknowledge(); the view is ignored.
        owner.acknowledge();
    }
}
