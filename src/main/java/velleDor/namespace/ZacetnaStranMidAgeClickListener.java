/*
 * Selects the middle age button on ZacetnaStran and records the choice in the owner's screenName.
 */
package velleDor.namespace;

import android.view.View;

class ZacetnaStranMidAgeClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranMidAgeClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        // All three backgrounds are set on each click, so only id_btnOd18Do40 looks selected
        // whatever was picked before.
        owner.id_btnDo17.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);
        owner.id_btnOd18Do40.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina_oznacen);
        owner.id_btnNad40.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni);
        owner.screenName = "od17do40";
    }
}
