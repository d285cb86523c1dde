/*
 * Dismiss listener for the interval picker on UrediOpozorilo. A confirmed pick puts the app's
 * summary text into the interval label, as DodajOpozoriloIntervalDismissListener does on the add
 * screen.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class UrediOpozoriloIntervalDismissListener implements DialogInterface.OnDismissListener {
    final UrediOpozorilo owner;

    UrediOpozoriloIntervalDismissListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The interval text changes only if a value was picked, and the flag always resets for the
        // next dialog.
        if (owner.app.isConfirmed()) owner.txtDodajZdraviloInterval.setText(owner.app.getSummary());
        owner.app.setConfirmed(false);
    }
}
