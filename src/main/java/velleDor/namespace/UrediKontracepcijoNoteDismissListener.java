/*
 * When a dialog on UrediKontracepcija is dismissed, copies the contraception description into
 * txtNotes, but only if app is confirmed.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediKontracepcijoNoteDismissListener implements DialogInterface.OnDismissListener {
    final UrediKontracepcijo owner;

    UrediKontracepcijoNoteDismissListener(UrediKontracepcijo kontracepcijo) {
        owner = kontracepcijo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.app.isConfirmed()) owner.txtNotes.setText(owner.app.getContraception().getDescription());
        // The flag is cleared on every dismissal, so a later dismissal without confirmation leaves
        // txtNotes as it is.
        owner.app.setConfirmed(false);
    }
}
