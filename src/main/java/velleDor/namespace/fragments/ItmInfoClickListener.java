/*
 * Click handler that asks the Itm it holds to show its info dialog.
 */
package velleDor.namespace.fragments;

import android.view.View;

class ItmInfoClickListener implements View.OnClickListener
{
	final Itm itm;

	ItmInfoClickListener(Itm itm)
	{
		super();
		this.itm = itm;
	}
	
	@Override
	public void onClick(View v)
	{
		itm.showInfoDialog();
	}
}
