/*
 * Online tab handler for PrihraniV2. It moves the owner's pager to page 1 rather than swapping
 * list views.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniV2OnlineTabClickListener implements View.OnClickListener {
    final PrihraniV2 owner;

    PrihraniV2OnlineTabClickListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onClick(View view) {
        // Page 1 is the web results page in PrihraniV2PagerAdapter.
        owner.pagerView.setCurrentItem(1);
    }
}
