/*
 * Home action for Prihrani. The owner reference is held but not used, because
 * ActivityTracker.finishAll is static and needs no instance.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PrihraniHomeClickListener implements View.OnClickListener {
    final Prihrani owner;

    PrihraniHomeClickListener(Prihrani prihrani) {
        owner = prihrani;
    }

    @Override
    public void onClick(View view) {
        // The action click is handled entirely by the static ActivityTracker.finishAll.
        ActivityTracker.finishAll();
    }
}
