package velleDor.namespace;

import android.view.View;

class ZacetnaStranAgeRangeClickListener implements View.OnClickListener {
    final ZacetnaStran owner;

    ZacetnaStranAgeRangeClickListener(ZacetnaStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        // Exactly one of the three age buttons gets the _oznacen drawable, and screenName records
        // this one as "do17".
        owner.under18Button.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);
        owner.age18To40Button.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina);
        owner.over40Button.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni);
        owner.screenName = "do17";
    }
}
