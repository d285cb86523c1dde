/*
 * Marks weight loss as the goal on Profil. It stores that button's label in goalLabel and redraws
 * all three goal buttons.
 */
package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.R;

class GoalLeftClick implements View.OnClickListener {
	Profil profilScreen;
	GoalLeftClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	@Override
	public void onClick(View view) {
		// goalLabel takes this label, which CalculateClick compares with the weight-reduction
		// string. Only this button shows as marked.
		profilScreen.goalLabel = profilScreen.weightLossButton.getText().toString();
		// All three backgrounds are set on each click, so whichever button was marked before
		// returns to its plain drawable.
		profilScreen.gainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_desni));
		profilScreen.weightLossButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_levi_oznacen));
		profilScreen.maintainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_sredina));

	}
}
