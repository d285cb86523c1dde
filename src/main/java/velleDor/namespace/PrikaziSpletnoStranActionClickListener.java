package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class PrikaziSpletnoStranActionClickListener implements View.OnClickListener {
    final PrikaziSpletnoStran owner;

    PrikaziSpletnoStranActionClickListener(PrikaziSpletnoStran stran) {
        owner = stran;
    }

    @Override
    public void onClick(View view) {
        // The action click is handled entirely by the static ActivityTracker.finishAll.
        ActivityTracker.finishAll();
    }
}
