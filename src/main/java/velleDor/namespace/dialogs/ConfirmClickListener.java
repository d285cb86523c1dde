/*
 * Button listener that saves the amount chosen in a FoodAmountDialog as a food-log entry, marks
 * the entry as added in the app state and closes the dialog.
 */
package velleDor.namespace.dialogs;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final FoodAmountDialog dialog;
	
	ConfirmClickListener(FoodAmountDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// The store is opened only around the insert. The values saved come from the dialog's last
		// updateValues call, or from onCreate if the amount was never changed.
		dialog.foodLogDb.open();
		dialog.foodLogDb.insertUsedFood(dialog.nextId,dialog.app.getSelectedFood(), "",dialog.fat, dialog.carbs, dialog.protein, 0, dialog.kcal, dialog.grams,dialog.app.getSelectedDate(),dialog.app.getMealType(),dialog.app.getCalories());
		dialog.foodLogDb.close();
		
		dialog.app.setCurrentScreen("DialogKalorije");
		dialog.app.setEntryAdded(true);
		dialog.dismiss();
	}

}
