package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.R;

/**
 * Male and female icons on the Profil screen indicate the gender. A click
 * switches between the genders.
 * 
 */
class GenderToggleClick implements View.OnClickListener {
	Profil profilScreen;
	GenderToggleClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	/**
	 * male holds the gender here: true means male, false female. CalculateClick picks
	 * the formula by it and stores it with setMale, so it must stay in step with the icons.
	 */
	@Override
	public void onClick(View view) {

		//switch to female: the flag gets set to false
		if (profilScreen.male) {
			profilScreen.male = false;
			profilScreen.maleIcon.setImageDrawable(profilScreen.getResources()
					.getDrawable(R.drawable.male_neoznacen));
			profilScreen.femaleIcon.setImageDrawable(profilScreen.getResources()
					.getDrawable(R.drawable.female_oznacen));
		}
		//switch to male: the flag gets set to true
		else {
			profilScreen.male = true;
			profilScreen.maleIcon.setImageDrawable(profilScreen.getResources()
					.getDrawable(R.drawable.male_oznacen));
			profilScreen.femaleIcon.setImageDrawable(profilScreen.getResources()
					.getDrawable(R.drawable.female_neoznacen));

		}
	}
}
