/*
 * Forwards every click to the owning DodajOpozorilo's save method; the clicked view is not used.
 */
package velleDor.namespace;

import android.view.View;

class DodajOpozoriloClickListener implements View.OnClickListener {
    final DodajOpozorilo owner;

    DodajOpozoriloClickListener(DodajOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onClick(View view) {
        owner.save();
    }
}
