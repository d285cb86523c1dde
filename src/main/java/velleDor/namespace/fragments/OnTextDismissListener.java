/*
 * When the dialog is dismissed, copies the chosen contraception name into the host's title, but
 * only if the app flags it as confirmed.
 */
package velleDor.namespace.fragments;

import android.content.DialogInterface;

class OnTextDismissListener implements DialogInterface.OnDismissListener
{
    final Kontracepcija host;

    OnTextDismissListener(Kontracepcija host) { this.host = host; }

    public void onDismiss(DialogInterface dialog)
    {
        if (this.host.app.isConfirmed())
            this.host.titleView.setText(this.host.app.getContraception().getName());

        // The flag is cleared on every dismiss, so a later dismiss without a new confirmation
        // leaves the title unchanged.
        this.host.app.setConfirmed(false);
    }
}
