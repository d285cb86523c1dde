/*
 * Dismiss callback for UrediOpozorilo's period dialog: it reads the confirmation flag and summary
 * from the owner's shared app object, and a confirmed pick becomes the text of
 * txtDodajZdraviloObdobje.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediOpozoriloPeriodDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The dialog's own argument is ignored; all state is reached through this owner.
     */
    final UrediOpozorilo owner;

    UrediOpozoriloPeriodDismissListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The period text changes only if a value was picked; the shared flag always resets
        // afterwards.
        if (owner.app.isConfirmed()) owner.txtDodajZdraviloObdobje.setText(owner.app.getSummary());
        owner.app.setConfirmed(false);
    }
}
