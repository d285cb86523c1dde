/*
 * Selects the physical tab of Prihrani. onlineButton gets the plain middle background and
 * physicalButton the marked left one, then the physical list is shown.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniPhysicalTabClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniPhysicalTabClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // The _oznacen drawable marks the selected tab, and exactly one of the two buttons carries
        // it.
        owner.onlineButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina);
        owner.physicalButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);
        owner.showPhysicalList();
    }
}
