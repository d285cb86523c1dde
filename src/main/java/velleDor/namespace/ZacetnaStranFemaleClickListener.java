/*
 * Marks the female choice on ZacetnaStran. It sets both gender buttons' backgrounds so only
 * id_ibZenska shows the selected drawable, and sets isMale to false.
 */
package velleDor.namespace;

import android.view.View;

class ZacetnaStranFemaleClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranFemaleClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        owner.id_ibMoski.setBackgroundResource(R.drawable.zacetna_stran_gumb_gospod);
        owner.id_ibZenska.setBackgroundResource(R.drawable.zacetna_stran_gumb_dama_oznacen);
        owner.isMale = false;
    }
}
