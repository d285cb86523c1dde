/*
 * On click, opens Vreme's help dialog with the vremeNapovedUvVpliva string as one argument and the
 * uvIndexForecast field as the other.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class VremeHelpUvListener implements View.OnClickListener 
{
	final Vreme vreme;

	VremeHelpUvListener(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
	
	@Override
	public void onClick(View v) 
	{
		vreme.showHelpDialog(vreme.getString(R.string.vremeNapovedUvVpliva), vreme.uvIndexForecast);
	}
}
