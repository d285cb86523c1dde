/*
 * Each click flips itm.male and swaps the male and female icons between their _oznacen and
 * _neoznacen drawables, so the icons track the new value.
 */
package velleDor.namespace.fragments;

import android.view.View;

import velleDor.namespace.R;

class ItmGenderToggleListener implements View.OnClickListener 
{
	final Itm itm;

	ItmGenderToggleListener(Itm itm)
	{
		super();
		this.itm = itm;
	}
	
	@Override
	public void onClick(View v)
	{
		// Starting from male true, a click sets it false and shows male_neoznacen with
		// female_oznacen, and a second click restores both.
		if(itm.male)
		{
			itm.male = false;
			itm.maleImage.setImageDrawable(itm.getResources().getDrawable(R.drawable.male_neoznacen));
			itm.femaleImage.setImageDrawable(itm.getResources().getDrawable(R.drawable.female_oznacen));
		}
		
		else
		{
			itm.male = true;
			itm.maleImage.setImageDrawable(itm.getResources().getDrawable(R.drawable.male_oznacen));
			itm.femaleImage.setImageDrawable(itm.getResources().getDrawable(R.drawable.female_neoznacen));
		}
	}
}
