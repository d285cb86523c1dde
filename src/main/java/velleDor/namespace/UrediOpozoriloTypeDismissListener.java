package velleDor.namespace;

import android.content.DialogInterface;

class UrediOpozoriloTypeDismissListener implements DialogInterface.OnDismissListener {
    final UrediOpozorilo owner;

    UrediOpozoriloTypeDismissListener(UrediOpozorilo opozorilo) {
        owner = opozorilo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // medicineText changes only if a value was picked; the shared flag always resets
        // afterwards.
        if (owner.app.isConfirmed()) owner.medicineText.setText(owner.app.getNotice().getMedicineName());
        owner.app.setConfirmed(false);
    }
}
