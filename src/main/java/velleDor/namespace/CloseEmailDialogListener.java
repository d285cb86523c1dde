/*
 * Dismisses the Dialog it was built with on click, without sending anything, unlike
 * SendEmailListener, which dismisses only after its send attempt.
 */
package velleDor.namespace;

import android.app.Dialog;
import android.view.View;

class CloseEmailDialogListener implements View.OnClickListener {
    final PodrobnoOLekarni owner;
    final Dialog dialog;
    
    CloseEmailDialogListener(PodrobnoOLekarni owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog; 
    }
    
    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
