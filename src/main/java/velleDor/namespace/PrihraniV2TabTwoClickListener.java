package velleDor.namespace;

import android.view.View;

class PrihraniV2TabTwoClickListener implements View.OnClickListener {
    final PrihraniV2 owner;

    PrihraniV2TabTwoClickListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onClick(View view) {
        // Page 1 is the web results page in PrihraniV2PagerAdapter.
        owner.pagerView.setCurrentItem(1);
    }
}
