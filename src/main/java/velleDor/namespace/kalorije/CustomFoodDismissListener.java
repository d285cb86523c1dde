/*
 * When the amount dialog closes, this listener saves the custom food only if app reports an entry
 * was added. The four texts arrive as the raw strings that CustomFoodSaveClick already checked,
 * and they are parsed again here. After saving it sets the current screen and finishes
 * PoljubenVnos.
 */
package velleDor.namespace.kalorije;

import android.content.DialogInterface;

/**
 * Saves the custom food once the amount picker dialog is dismissed,
 * but only if a value has been chosen in it.
 */
class CustomFoodDismissListener implements DialogInterface.OnDismissListener {
	CustomFoodSaveClick parent;
	String fatText;
	String carbsText;
	String proteinText;
	String amountText;
	CustomFoodDismissListener(CustomFoodSaveClick poljubenVnosActivity, String fat, String carbs, String protein, String kcal) {
		this.parent = poljubenVnosActivity;
		this.fatText = fat;
		this.carbsText = carbs;
		this.proteinText = protein;
		this.amountText = kcal;

	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		if (parent.poljubenScreen.app.isEntryAdded()) {
			parent.poljubenScreen.foodDao.open();
			// The new id is one past the last stored id, so 41 becomes 42. The kcal text is passed
			// as the final integer argument, and fixed values fill the other slots.
			parent.poljubenScreen.foodDao.insertFood(parent.poljubenScreen.foodDao.getLastId() + 1, parent.poljubenScreen.app.getSelectedFood(), "",
					Double.parseDouble(fatText),
					Double.parseDouble(carbsText), Double.parseDouble(proteinText), 0,
					Integer.parseInt(amountText));
			parent.poljubenScreen.foodDao.close();
			parent.poljubenScreen.app.setCurrentScreen("Izbrano Zivilo");
			parent.poljubenScreen.finish();
		}
	}
}
