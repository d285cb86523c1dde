package velleDor.namespace;

import android.view.View;

class PrihraniEClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniEClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // Any click triggers owner.reloadOnline(); the view argument is ignored.
        owner.reloadOnline();
    }
}
