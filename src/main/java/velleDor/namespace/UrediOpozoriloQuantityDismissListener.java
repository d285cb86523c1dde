/*
 * Dismiss callback for UrediOpozorilo's quantity dialog: when the shared app flag is set, the
 * quantity held on app's current notice is copied into txtDodajZdraviloKolicina.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediOpozoriloQuantityDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Every read and write goes through this owner's app object.
     */
    final UrediOpozorilo owner;

    UrediOpozoriloQuantityDismissListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The quantity text changes only if a value was picked; the shared flag always resets
        // afterwards.
        if (owner.app.isConfirmed()) owner.txtDodajZdraviloKolicina.setText(owner.app.getNotice().getQuantity());
        owner.app.setConfirmed(false);
    }
}
