/*
 * A click dismisses the Dialog given at construction for a DodajOpozorilo owner and leaves the
 * owner activity's state as it is.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.view.View;

/**
 * Listener which closes the dialog
 */
class DodajOpozoriloCancelListener implements View.OnClickListener {
    final DodajOpozorilo owner;
    final Dialog dialog;
    
    DodajOpozoriloCancelListener(DodajOpozorilo owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
