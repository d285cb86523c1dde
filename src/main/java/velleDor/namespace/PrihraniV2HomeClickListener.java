/*
 * Home action for PrihraniV2. The owner is stored but not read, because ActivityTracker.finishAll
 * is static and needs no screen reference.
 */
package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PrihraniV2HomeClickListener implements View.OnClickListener {
    final PrihraniV2 owner;

    PrihraniV2HomeClickListener(PrihraniV2 v2) {
        owner = v2;
    }

    @Override
    public void onClick(View view) {
        // The action click is handled entirely by the static ActivityTracker.finishAll.
        ActivityTracker.finishAll();
    }
}
