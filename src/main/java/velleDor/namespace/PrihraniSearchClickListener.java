/*
 * Forwards a click to Prihrani.openSearch. The listener holds only its owner and keeps no state.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniSearchClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniSearchClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // Any click delegates to owner.openSearch(); the view is ignored.
        owner.openSearch();
    }
}
