/*
 * Plus-button listener that raises a FoodAmountDialog's amount by one step and recomputes the
 * shown grams and calories.
 */
package velleDor.namespace.dialogs;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
	
	final FoodAmountDialog dialog;
	
	IncreaseClickListener(FoodAmountDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// Stops at MAX_PROGRESS, which computeGrams turns into 700 g.
		if(dialog.progress<FoodAmountDialog.MAX_PROGRESS){
			dialog.progress++;
			dialog.updateValues(dialog.progress);
		}		
	}

}
