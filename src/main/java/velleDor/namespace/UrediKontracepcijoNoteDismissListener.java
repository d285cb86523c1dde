package velleDor.namespace;

import android.content.DialogInterface;

class UrediKontracepcijoNoteDismissListener implements DialogInterface.OnDismissListener {
    final UrediKontracepcijo owner;

    UrediKontracepcijoNoteDismissListener(UrediKontracepcijo kontracepcijo) {
        owner = kontracepcijo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Shows the note only if a value was picked; the shared flag always resets for the next
        // dialog.
        if (owner.app.isConfirmed()) owner.notesText.setText(owner.app.getContraception().getNote());
        owner.app.setConfirmed(false);
    }
}
