/*
 * Copies the interval summary from the app into the screen's interval label when the interval
 * picker closes after a confirmed choice.
 */
package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloIntervalDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Screen whose app and intervalText are read; both are assigned during its onCreate.
     */
    final DodajOpozorilo owner;

    DodajOpozoriloIntervalDismissListener(DodajOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The text updates only if a value was picked, and the flag always resets for the next
        // dialog.
        if (owner.app.isConfirmed()) owner.intervalText.setText(owner.app.getSummary());
        owner.app.setConfirmed(false);
    }
}
