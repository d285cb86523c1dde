package velleDor.namespace;

import android.view.View;

class PrihraniDClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniDClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // Any click triggers owner.reloadPhysical(); the view argument is ignored.
        owner.reloadPhysical();
    }
}
