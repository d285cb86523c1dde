/*
 * Runs when the medicine picker on UrediKontracepcijo closes. A confirmed pick is shown by reading
 * the name from the app's Contraception object into txtMedicine.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediKontracepcijoMedicineDismissListener implements DialogInterface.OnDismissListener {
    final UrediKontracepcijo owner;

    UrediKontracepcijoMedicineDismissListener(UrediKontracepcijo kontracepcijo) {
        owner = kontracepcijo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Shows the stored medicine name only if a value was picked; the shared flag always resets
        // afterwards.
        if (owner.app.isConfirmed()) owner.txtMedicine.setText(owner.app.getContraception().getName());
        owner.app.setConfirmed(false);
    }
}
