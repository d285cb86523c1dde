/*
 * Turns the profile entries into a daily calorie target and saves the profile. It reads age,
 * weight and height from the Profil screen, and proceeds only when all three are non-empty. It
 * then computes a basal rate using the male flag, scales it by a factor picked from the activity
 * wheel index, and adjusts it by goalLabel. Next it splits the result into carb, fat and protein
 * figures, writes everything to the "nastavitve" preferences through SettingsEditor, and closes
 * the screen. GenderToggleClick and the Goal click handlers must have set male and goalLabel
 * beforehand.
 */
package velleDor.namespace.kalorije;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import velleDor.namespace.R;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;

/**
 * The calculate button is clicked, the entered data gets
 * calculated and also saved to SharedPreferences and the
 * screen is exited.
 */
class CalculateClick implements View.OnClickListener {
	Profil profilScreen;
	CalculateClick(Profil profilScreen) {
		this.profilScreen = profilScreen;
	}

	@Override
	public void onClick(View view) {
		String age = profilScreen.ageInput.getText().toString();
		String weight = profilScreen.weightInput.getText().toString();
		String height = profilScreen.heightInput.getText().toString();

		// matches("") is true only for an exactly empty string. A field holding a space or any
		// non-numeric text passes this check and then makes Integer.parseInt throw
		// NumberFormatException below.
		if (!age.matches("") && !height.matches("")
				&& !weight.matches("")) {
			InputMethodManager imm = (InputMethodManager) profilScreen
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(profilScreen.ageInput.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					profilScreen.weightInput.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(
					profilScreen.heightInput.getWindowToken(), 0);

			// The fields are read again here. The values are the same texts that the emptiness
			// check tested.
			int pWeight = Integer.parseInt(profilScreen.weightInput
					.getText().toString());
			int pHeight = Integer.parseInt(profilScreen.heightInput
					.getText().toString());
			int pAge = Integer.parseInt(profilScreen.ageInput.getText()
					.toString());

			double totalCalories = 0;
			double bmr = 0;

			// male picks the men's formula. For 70 kg, 175 cm and 30
			// years with true: 88.362 + 937.79 + 839.825 − 170.31 = 1695.667.
			if (profilScreen.male) {
				profilScreen.male = true;
				bmr = 88.362 + 13.397 * pWeight + 4.799 * pHeight - 5.677
						* pAge;
			}
			else {
				profilScreen.male = false;
				bmr = 447.593 + 9.247 * pWeight + 3.098 * pHeight - 4.330 * pAge;
			}
			// Index 0 to 4 picks a factor from 1.2 up to 1.9. For the 1695.667 example, index 0
			// gives 2034.8. Any other index leaves totalCalories at 0, so every stored figure
			// becomes 0.
			if (profilScreen.activityWheel.getTrenutniIndex() == 0) {
				totalCalories = bmr * 1.2;
			}

			else if (profilScreen.activityWheel.getTrenutniIndex() == 1) {
				totalCalories = bmr * 1.375;
			}
			else if (profilScreen.activityWheel.getTrenutniIndex() == 2) {
				totalCalories = bmr * 1.550;
			}
			else if (profilScreen.activityWheel.getTrenutniIndex() == 3) {
				totalCalories = bmr * 1.725;
			}
			else if (profilScreen.activityWheel.getTrenutniIndex() == 4) {
				totalCalories = bmr * 1.9;
			}
			String gainLevel = profilScreen.getResources().getString(
					R.string.strKalorijeNastaviProfilPridobivanje);
			String weightReductionLevel = profilScreen.getResources().getString(
					R.string.strKalorijeNastaviProfilHujsanje);
			// goalLabel holds the goal button text. Gain adds a tenth (2034.8 becomes
			// 2238.28), and weight reduction removes a fifteenth (it becomes 1899.15). Any other
			// goal keeps the value.
			if (profilScreen.goalLabel.matches(gainLevel)) {
				totalCalories = totalCalories / 10 + totalCalories;
			}
			else if (profilScreen.goalLabel.matches(weightReductionLevel)) {
				totalCalories = totalCalories - totalCalories / 15;
			}

			// A quarter of the calories goes to protein and a quarter to fat, and half goes to
			// carbs. Protein and carbs are divided by 4 kcal per gram and fat by 9. For 2000 this
			// gives 125 g protein, 55.55… g fat and 250 g carbs.
			double calProtein = ((totalCalories / 4) / 4);
			double calFats = ((totalCalories / 4) / 9);
			double calCarbs = ((totalCalories / 2) / 4);

			// The preferences are kept on the screen's prefs field, and the editor writes into
			// that same object.
			profilScreen.prefs = profilScreen.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
			SettingsEditor edit = new SettingsEditor(profilScreen.prefs);

			new Settings(profilScreen.prefs);
			edit.setProfileCompleted(true);
			edit.setActivityIndex(profilScreen.activityWheel.getTrenutniIndex());
			edit.setActivityLevel(profilScreen.activityWheel.getTrenutni());
			edit.setMale(profilScreen.male);
			edit.setAge(pAge);
			edit.setWeight(pWeight);
			edit.setHeight(pHeight);
			edit.setGoal(profilScreen.goalLabel);
			// The cast drops the fraction, so 2034.8 is stored as 2034.
			edit.setTotalCalories((int) totalCalories);

			edit.setMaxCarbs(Profil.roundTo(calCarbs, 2));
			edit.setMaxFat(Profil.roundTo(calFats, 2));
			edit.setMaxProtein(Profil.roundTo(calProtein, 2));
			profilScreen.app.setCalories((int) totalCalories);
			profilScreen.app.setCalories((int)totalCalories);
			// The screen is closed only on this path. When a field is empty it stays open with the
			// warning.
			profilScreen.finish();
		}
		else {
			String warning = profilScreen.getResources().getString(
					R.string.strItmOpozorilo);

			Toast toast = Toast.makeText(profilScreen.getApplicationContext(), warning,
					Toast.LENGTH_LONG);

			// The warning toast is centred on the screen instead of shown at the default position.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
