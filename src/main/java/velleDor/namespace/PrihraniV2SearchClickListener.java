/*
 * Forwards a click to PrihraniV2.openSearch. The listener holds only its owner and keeps no state.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniV2SearchClickListener implements View.OnClickListener {
    final PrihraniV2 owner;

    PrihraniV2SearchClickListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onClick(View view) {
        // Any click delegates to owner.openSearch(); the view is ignored.
        owner.openSearch();
    }
}
