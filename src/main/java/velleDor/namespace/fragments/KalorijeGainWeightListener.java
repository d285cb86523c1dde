/*
 * Gain-weight goal button on Kalorije: goalLabel takes this button's text, and only the right-hand
 * button gets the marked drawable.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class KalorijeGainWeightListener implements View.OnClickListener
{
	final Kalorije kalorije;

	KalorijeGainWeightListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v) 
	{			
		//nastavi oznako 'pridobi telesno tezo'
		kalorije.goalLabel = kalorije.gainWeightButton.getText().toString();
		
		// All three buttons are restyled on every click, so the marked drawable moves here from
		// whichever goal button had it.
		kalorije.gainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni_oznacen));

		kalorije.loseWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi));

		kalorije.maintainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina));						
	}
}
