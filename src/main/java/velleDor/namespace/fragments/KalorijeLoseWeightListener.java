/*
 * Lose-weight goal button on Kalorije: goalLabel becomes this button's text and only the left-hand
 * button shows the marked drawable.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class KalorijeLoseWeightListener implements View.OnClickListener
{
	final Kalorije kalorije;

	KalorijeLoseWeightListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v) 
	{	
		//nastavi oznako 'izgubi telesno tezo'
		kalorije.goalLabel = kalorije.loseWeightButton.getText().toString();
		
		// Every click resets the other two buttons, so only one goal button is ever marked after a
		// click.
		kalorije.gainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni));

		kalorije.loseWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi_oznacen));

		kalorije.maintainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina));
	}
}
