/*
 * Click handler for the online list's load-more control. It holds no paging state;
 * Prihrani.loadMoreOnline does the work.
 */
package velleDor.namespace;

import android.view.View;

class PrihraniOnlineMoreClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniOnlineMoreClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // Any click triggers owner.loadMoreOnline(); the view argument is ignored.
        owner.loadMoreOnline();
    }
}
