/*
 * Selects the last of ZacetnaStran's three age buttons by setting all three backgrounds and
 * storing a screenName string on the owner.
 */
package velleDor.namespace;

import android.view.View;

class ZacetnaStranOlderClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranOlderClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        // Highlights only id_btnNad40 and records screenName "nad40"; the other two buttons are
        // reset.
        owner.id_btnDo17.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);
        owner.id_btnOd18Do40.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina);
        owner.id_btnNad40.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni_oznacen);
        // The age listeners share this one field, so each click overwrites any earlier age choice.
        owner.screenName = "nad40";
    }
}
