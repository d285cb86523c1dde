package velleDor.namespace;

import android.content.DialogInterface;

class DodajOpozoriloDismissListener implements DialogInterface.OnDismissListener {
    final DodajOpozorilo owner;

    DodajOpozoriloDismissListener(DodajOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The text updates only if a value was picked, and the flag always resets for the next
        // dialog.
        if (owner.app.isValueSelected()) owner.intervalText.setText(owner.app.getSelectedText());
        owner.app.setValueSelected(false);
    }
}
