package velleDor.namespace;

import android.view.View;

class ZemljevidRefreshClickListener implements View.OnClickListener {
    final Zemljevid owner;

    ZemljevidRefreshClickListener(Zemljevid zemljevid) {
        owner = zemljevid;
    }

    @Override
    public void onClick(View view) {
        owner.openAllPharmacies();
    }
}
