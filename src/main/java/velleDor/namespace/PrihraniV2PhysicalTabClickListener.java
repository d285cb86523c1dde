/*
 * Physical tab handler for PrihraniV2. It moves the pager to page 0 and changes no tab backgrounds
 * itself.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniV2PhysicalTabClickListener implements View.OnClickListener {
    final PrihraniV2 owner;

    PrihraniV2PhysicalTabClickListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onClick(View view) {
        // Page 0 must be the physical page created by PrihraniV2PagerAdapter.
        owner.pagerView.setCurrentItem(0);
    }
}
