package velleDor.namespace.fragments;

import android.view.View;

class ItmClickListener implements View.OnClickListener
{
	final Itm itm;

	ItmClickListener(Itm itm)
	{
		super();
		this.itm = itm;
	}
	
	@Override
	public void onClick(View v)
	{
		// Any click on the bound view opens the Itm info dialog.
		itm.showInfoDialog();
	}
}
