package velleDor.namespace;

import android.view.View;

class UrediKontracepcijoClickListener implements View.OnClickListener {
    final UrediKontracepcijo owner;

    UrediKontracepcijoClickListener(UrediKontracepcijo kontracepcijo) {
        owner = kontracepcijo;
    }

    @Override
    public void onClick(View view) {
        // Any click clears the session and goes home through owner.clearSelection(); the view is ignored.
        owner.clearSelection();
    }
}
