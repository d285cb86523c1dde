package velleDor.namespace.kalorije;

import android.view.View;

import velleDor.namespace.R;

class GoalRightClick implements View.OnClickListener {
	Profil profilScreen;
	GoalRightClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	@Override
	public void onClick(View view) {
		// goalLabel takes this button's label, which CalculateClick compares with the gain
		// string resource. Only this button gets the marked drawable.
		profilScreen.goalLabel = profilScreen.gainButton.getText().toString();
		profilScreen.gainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_desni_oznacen));
		profilScreen.weightLossButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_levi));
		profilScreen.maintainButton.setBackgroundDrawable(profilScreen
				.getResources().getDrawable(
						R.drawable.zacetna_stran_gumb_sredina));

	}
}
