/*
 * Switches Prihrani to the online tab. It swaps the two tab backgrounds so that only onlineButton
 * looks selected, then shows the online list. PrihraniPhysicalTabClickListener does the reverse.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniOnlineTabClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniOnlineTabClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // This mirrors the first tab listener: onlineButton gets the _oznacen drawable and
        // physicalButton the plain one.
        owner.onlineButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina_oznacen);
        owner.physicalButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);
        owner.showOnlineList();
    }
}
