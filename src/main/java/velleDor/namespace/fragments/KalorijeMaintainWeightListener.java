/*
 * Maintain-weight goal button on Kalorije. When onClick returns, goalLabel holds the maintain
 * button's text and only the middle button shows the marked drawable.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class KalorijeMaintainWeightListener implements View.OnClickListener
{
	final Kalorije kalorije;

	KalorijeMaintainWeightListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v) 
	{			
		//nastavi oznako 'vzdrzuj telesno tezo'
		kalorije.goalLabel = kalorije.gainWeightButton.getText().toString();
		// Whenever this text differs from both the gain and lose strings, KalorijeComputeListener
		// applies no goal adjustment to calories.
		kalorije.goalLabel = kalorije.maintainWeightButton.getText().toString();
		
		// The side buttons get their unmarked drawables, replacing any marked state a previous
		// goal click left.
		kalorije.gainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni));

		kalorije.loseWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi));

		// The marked middle drawable is what the gain and lose handlers replace with the plain
		// middle one.
		kalorije.maintainWeightButton.setBackgroundDrawable(
				kalorije.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina_oznacen));
	}
}
