package velleDor.namespace.fragments;

import android.view.View;

/**
 * Opens the contraception screen.
 */
class WarningsOnClickListener2 implements View.OnClickListener
{
    final SeznamOpozoril host;

    WarningsOnClickListener2(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.openContraception();
    }
}
