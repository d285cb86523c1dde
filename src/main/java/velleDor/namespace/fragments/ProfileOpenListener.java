/*
 * Opens the Profil activity for result with request code 0, after recording "Profil" as the
 * current screen and storing the goal calories, rounded to an int, in kalorije.app.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;

import velleDor.namespace.kalorije.Profil;

class ProfileOpenListener implements View.OnClickListener {
	final Kalorije kalorije;

	ProfileOpenListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		final Intent i = new Intent(kalorije, Profil.class);
		kalorije.app.setCurrentScreen("Profil");
		kalorije.app.setCalories((int)Math.round(kalorije.goalCalories.doubleValue()));
		kalorije.startActivityForResult(i, 0);
	}
}
