/*
 * Click listener that shows a short toast with the msgPritisniZaUrejanje string, using the host's
 * activity as context and the host for the string lookup.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.widget.Toast;

import velleDor.namespace.R;

class ToastOnClickListener implements View.OnClickListener
{
    final SeznamOpozoril host;

    ToastOnClickListener(SeznamOpozoril host) { this.host = host; }

    public void onClick(View view)
    {
        Toast.makeText(this.host.getActivity(), this.host.getString(R.string.msgPritisniZaUrejanje), Toast.LENGTH_SHORT).show();
    }
}
