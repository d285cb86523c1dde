package velleDor.namespace;

import android.view.View;

import velleDor.namespace.tracking.ActivityTracker;

class VseLekarneActionClickListener implements View.OnClickListener {
    final VseLekarne owner;

    VseLekarneActionClickListener(VseLekarne lekarne) {
        owner = lekarne;
    }

    @Override
    public void onClick(View view) {
        // The action click is handled entirely by the static ActivityTracker.finishAll.
        ActivityTracker.finishAll();
    }
}
