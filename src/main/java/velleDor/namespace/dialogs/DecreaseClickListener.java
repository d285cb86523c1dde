/*
 * Minus-button listener that lowers a FoodAmountDialog's amount by one step and recomputes the
 * shown grams and calories.
 */
package velleDor.namespace.dialogs;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener {
	
	final FoodAmountDialog dialog;
	
	DecreaseClickListener(FoodAmountDialog dialog){
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		// Stops at progress 0, which computeGrams turns into 1 g.
		if(dialog.progress>0){
			dialog.progress--;
			dialog.updateValues(dialog.progress);
		}		
	}

}
