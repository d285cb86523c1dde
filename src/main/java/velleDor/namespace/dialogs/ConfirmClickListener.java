package velleDor.namespace.dialogs;

import android.view.View;

/**
 * Writes the current amounts under nextId, then marks the entry as added for the caller and
 * closes.
 */
class ConfirmClickListener implements View.OnClickListener {
	
	final FoodAmountDialog dialog;
	
	ConfirmClickListener(FoodAmountDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.foodLogDb.open();
		dialog.foodLogDb.insertUsedFood(dialog.nextId,dialog.app.getCurrentDate(), "",dialog.fat, dialog.protein, dialog.carbs, 0, dialog.kcal, dialog.grams,dialog.app.getMealType(),dialog.app.getCurrentTime(),dialog.app.getProfileId());
		dialog.foodLogDb.close();
		
		// The tag and flag tell the app where the new entry came from.
		dialog.app.setSourceTag("DialogKalorije");
		dialog.app.setEntryAdded(true);
		dialog.dismiss();
	}

}
