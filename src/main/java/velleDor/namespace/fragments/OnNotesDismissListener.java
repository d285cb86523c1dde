/*
 * Dismiss hook for Kontracepcija. It reads the shared flag and the chosen contraception from app;
 * when the flag is set, the text shown comes from getContraception().getDescription().
 */
package velleDor.namespace.fragments;

import android.content.DialogInterface;

/**
 * On dismiss, copies the selected item's notes into notesView if a selection was made.
 */
class OnNotesDismissListener implements DialogInterface.OnDismissListener
{
    final Kontracepcija host;

    OnNotesDismissListener(Kontracepcija host) { this.host = host; }

    public void onDismiss(DialogInterface ignored)
    {
        // When the flag is set, getContraception must return a non-null value, or the next line
        // throws.
        if (this.host.app.isConfirmed())
            this.host.notesView.setText(this.host.app.getContraception().getDescription());

        // The flag is cleared on every dismiss, so later dismisses leave the notes unchanged.
        this.host.app.setConfirmed(false);
    }
}
