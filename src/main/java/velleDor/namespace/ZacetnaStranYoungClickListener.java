/*
 * Click handler for the first of ZacetnaStran's three age buttons; it restyles all three buttons
 * and writes a fixed key into the owner's screenName field.
 */
package velleDor.namespace;

import android.view.View;

class ZacetnaStranYoungClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranYoungClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        // Exactly one of the three age buttons gets the _oznacen drawable, and screenName records
        // this one as "do17".
        owner.id_btnDo17.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);
        owner.id_btnOd18Do40.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina);
        owner.id_btnNad40.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni);
        // A repeated click writes the same value again; screenName keeps only the latest choice.
        owner.screenName = "do17";
    }
}
