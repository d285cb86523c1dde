/*
 * Click handler that calls SeznamOpozoril.openContraception for any click.
 */
package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the contraception screen.
 */
class OpenContraceptionOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    OpenContraceptionOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.openContraception();
    }
}
