/*
 * Forwards every click to the owning UrediOpozorilo's clearSession method; the clicked view is not
 * used.
 */
package velleDor.namespace;

import android.view.View;

class UrediOpozoriloClickListener implements View.OnClickListener {
    final UrediOpozorilo owner;

    UrediOpozoriloClickListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onClick(View view) {
        owner.clearSession();
    }
}
