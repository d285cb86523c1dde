/*
 * Long-press handler that does the same work as VecerjaItemClick. The name and the leading calorie
 * number come from the row text and the FoodEntry from the adapter, and all are stored before
 * pendingCount is set and showMenu runs.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows are expected as LinearLayouts with the name at child 0 and the amount at child 1. The
 * amount text must begin with an integer.
 */
class VecerjaLongClick implements AdapterView.OnItemLongClickListener {
	SkupnoZaIzbranDan dayScreen;
	VecerjaLongClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		LinearLayout foodLayout = (LinearLayout) view;
		TextView foodNameView = (TextView) foodLayout.getChildAt(0);
		String clickedFoodName = foodNameView.getText().toString();
		TextView foodAmountView = (TextView) foodLayout.getChildAt(1);
		String clickedFoodAmountStr = foodAmountView.getText().toString().split(" ")[0];
		// "80 kcal" gives 80. Empty text or a leading space leaves an empty first part, and
		// parseInt throws.
		int clickedFoodAmount = Integer.parseInt(clickedFoodAmountStr);
		dayScreen.app.setSelectedFood(clickedFoodName);
		dayScreen.app.setCalories(clickedFoodAmount);
		dayScreen.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		dayScreen.pendingCount = position;
		dayScreen.showMenu();
		// Returning true consumes the long press, so the release does not open the menu again.
		return true;
	}
}
