/*
 * Marks the male choice on ZacetnaStran. It sets both gender buttons' backgrounds so only
 * id_ibMoski shows the selected drawable, and sets isMale to true.
 */
package velleDor.namespace;

import android.view.View;

class ZacetnaStranMaleClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranMaleClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        owner.id_ibMoski.setBackgroundResource(R.drawable.zacetna_stran_gumb_gospod_oznacen);
        owner.id_ibZenska.setBackgroundResource(R.drawable.zacetna_stran_gumb_dama);
        owner.isMale = true;
    }
}
