package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class KalorijeGenderToggleListener implements View.OnClickListener 
{
	final Kalorije kalorije;

	KalorijeGenderToggleListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	@Override
	public void onClick(View v) 
	{				
		// male holds the gender choice: true marks the male icon, and KalorijeComputeListener
		// uses it for the male formula and setMale.
		if(kalorije.male)
		{
			kalorije.male = false;
			kalorije.maleImage.setImageDrawable(kalorije.getResources().getDrawable(R.drawable.male_neoznacen));
			kalorije.femaleImage.setImageDrawable(kalorije.getResources().getDrawable(R.drawable.female_oznacen));
		}
		
		else
		{
			kalorije.male = true;
			kalorije.maleImage.setImageDrawable(kalorije.getResources().getDrawable(R.drawable.male_oznacen));
			kalorije.femaleImage.setImageDrawable(kalorije.getResources().getDrawable(R.drawable.female_neoznacen));
		}
	}
}
