/*
 * Validates the four nutrient fields on PoljubenVnos. It packs them into a FoodEntry held on app
 * and opens the amount dialog, with a dismiss listener that performs the actual save.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.Toast;

import velleDor.namespace.R;
import velleDor.namespace.dialogs.FoodAmountDialog;

/**
 * Checks the input of the custom food, passes the entered values on
 * and shows the amount picker dialog.
 */
class CustomFoodSaveClick implements View.OnClickListener{
	PoljubenVnos poljubenScreen;

	CustomFoodSaveClick(PoljubenVnos poljubenScreen) {
		this.poljubenScreen = poljubenScreen;
	}

	@Override
	public void onClick(View view) {
		String kcal = poljubenScreen.kcalInput.getText().toString();
		String carbs = poljubenScreen.carbsInput.getText().toString();
		String protein = poljubenScreen.proteinInput.getText().toString();
		String fat = poljubenScreen.fatInput.getText().toString();
		// If any field is empty, only a toast is shown. Nothing is stored and no dialog opens.
		if (kcal.matches("") || carbs.matches("") || protein.matches("") || fat.matches("")) {
			Toast.makeText(poljubenScreen.getApplicationContext(),
					poljubenScreen.getString(R.string.strVnesiVsePodatke), Toast.LENGTH_LONG)
					.show();
		}
		else {
			// Kcal must be a whole number, so "12.5" makes parseInt throw. The three gram fields
			// accept decimals.
			int calK = Integer.parseInt(kcal);
			double carbsGrams = Double.parseDouble(carbs);
			double proteinGrams = Double.parseDouble(protein);
			double fatGrams = Double.parseDouble(fat);

			FoodEntry foodEntry = new FoodEntry();
			foodEntry.setAmount(calK);
			foodEntry.setCarbs(carbsGrams);
			foodEntry.setProtein(proteinGrams);
			foodEntry.setFat(fatGrams);

			// The entry is placed on app before the dialog is built.
			poljubenScreen.app.setCalorieModel(foodEntry);
			FoodAmountDialog foodDialog = new FoodAmountDialog(
					poljubenScreen, poljubenScreen);
			foodDialog.show();
			// The listener receives the original strings rather than the parsed numbers.
			foodDialog.setOnDismissListener(new CustomFoodDismissListener(this, fat, carbs, protein, kcal));
		}
	}
}
