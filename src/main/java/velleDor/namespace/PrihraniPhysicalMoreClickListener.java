/*
 * Click handler for the physical list's load-more control. It holds no paging state;
 * Prihrani.loadMorePhysical does the work.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniPhysicalMoreClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniPhysicalMoreClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // Any click triggers owner.loadMorePhysical(); the view argument is ignored.
        owner.loadMorePhysical();
    }
}
