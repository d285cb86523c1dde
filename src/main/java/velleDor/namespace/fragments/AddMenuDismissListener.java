/*
 * DismissListener whose onDismissed body is empty; the stored MenstrualniKoledar is kept but never
 * read.
 */
package velleDor.namespace.fragments;

import velleDor.namespace.dialog.DismissListener;

/**
 * Told when its popup closes without an action; there is nothing to undo then.
 */
class AddMenuDismissListener implements DismissListener
{
    final MenstrualniKoledar host;

    AddMenuDismissListener(MenstrualniKoledar host) { this.host = host; }

    public void onDismissed() { }
}
