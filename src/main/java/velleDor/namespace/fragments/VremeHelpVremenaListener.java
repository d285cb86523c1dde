/*
 * On click, opens Vreme's help dialog with the vremeNapovedVremena string as one argument and the
 * moodForecast field as the other.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class VremeHelpVremenaListener implements View.OnClickListener 
{
	final Vreme vreme;

	VremeHelpVremenaListener(Vreme vreme)
	{
		super();
		this.vreme = vreme;
	}
	
	@Override
	public void onClick(View v) 
	{
		vreme.showHelpDialog(vreme.getString(R.string.vremeNapovedVremena), vreme.moodForecast);
	}
}
