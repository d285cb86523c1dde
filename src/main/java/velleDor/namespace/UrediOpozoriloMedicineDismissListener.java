/*
 * Dismiss listener for the medicine picker on UrediOpozorilo. A confirmed pick shows the title now
 * held in the app's Notice.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediOpozoriloMedicineDismissListener implements DialogInterface.OnDismissListener {
    final UrediOpozorilo owner;

    UrediOpozoriloMedicineDismissListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The medicine name changes only if a value was picked; the shared flag always resets
        // afterwards.
        if (owner.app.isConfirmed()) owner.txtDodajZdraviloImeZdravila.setText(owner.app.getNotice().getTitle());
        owner.app.setConfirmed(false);
    }
}
