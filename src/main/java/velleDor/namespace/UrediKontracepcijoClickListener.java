package velleDor.namespace;

import android.view.View;

class UrediKontracepcijoClickListener implements View.OnClickListener {
    final UrediKontracepcijo owner;

    UrediKontracepcijoClickListener(UrediKontracepcijo kontracepcijo) {
        owner = kontracepcijo;
    }

    @Override
    public void onClick(View view) {
        // Any click saves the form through owner.save(); the view is ignored.
        owner.save();
    }
}
