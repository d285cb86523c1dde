/*
 * Click listener that opens the host Itm's details dialog, whatever view was clicked.
 */
package velleDor.namespace.fragments;

import android.view.View;

class ItmDetailsClickListener implements View.OnClickListener
{
	final Itm host;

	ItmDetailsClickListener(Itm host) { this.host = host; }

    public void onClick(View view)
    {
        this.host.showDetailsDialog();
    }
}
