/*
 * DismissListener with an empty onDismissed; its MenstrualniKoledar reference is never read.
 */
package velleDor.namespace.fragments;

import velleDor.namespace.dialog.DismissListener;

/**
 * Told when its popup closes without an action; there is nothing to undo then.
 */
class NewPeriodDismissListener implements DismissListener
{
    final MenstrualniKoledar host;

    NewPeriodDismissListener(MenstrualniKoledar host) { this.host = host; }

    public void onDismissed() { }
}
