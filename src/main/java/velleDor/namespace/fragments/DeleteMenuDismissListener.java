/*
 * DismissListener with an empty onDismissed; the MenstrualniKoledar reference is stored and never
 * used.
 */
package velleDor.namespace.fragments;

import velleDor.namespace.dialog.DismissListener;

/**
 * Told when its popup closes without an action; there is nothing to undo then.
 */
class DeleteMenuDismissListener implements DismissListener
{
    final MenstrualniKoledar host;

    DeleteMenuDismissListener(MenstrualniKoledar host) { this.host = host; }

    public void onDismissed() { }
}
