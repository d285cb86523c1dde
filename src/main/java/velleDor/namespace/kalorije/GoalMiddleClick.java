/*
 * Marks maintain as the goal on Profil. When its label equals neither the gain nor the
 * weight-reduction string, CalculateClick leaves the calories unadjusted.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.R;

class GoalMiddleClick implements View.OnClickListener {
	Profil profilScreen;
	GoalMiddleClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	@Override
	public void onClick(View view) {
		profilScreen.goalLabel = profilScreen.maintainButton.getText().toString();
		profilScreen.gainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_desni));
		profilScreen.weightLossButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_levi));
		// Only this middle button gets the marked drawable, and the other two are reset to plain.
		profilScreen.maintainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_sredina_oznacen));

	}
}
