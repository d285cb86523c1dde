package velleDor.namespace;

import android.view.View;

class ZemljevidLocateClickListener implements View.OnClickListener {
    final Zemljevid owner;

    ZemljevidLocateClickListener(Zemljevid zemljevid) {
        owner = zemljevid;
    }

    @Override
    public void onClick(View view) {
        owner.refreshAds();
    }
}
