/*
 * Long-press handler that does the same work as KosiloItemClick. It parses the row's name and
 * leading calorie number, stores them with the row's FoodEntry in the app object, sets
 * pendingCount to the position, and opens the menu.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows must be LinearLayouts holding the name TextView at child 0 and the amount TextView at child
 * 1. The amount text must start with an integer.
 */
class KosiloLongClick implements AdapterView.OnItemLongClickListener {
	SkupnoZaIzbranDan dayScreen;
	KosiloLongClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		LinearLayout foodLayout = (LinearLayout) view;
		TextView foodNameView = (TextView) foodLayout.getChildAt(0);
		String clickedFoodName = foodNameView.getText().toString();
		TextView foodAmountView = (TextView) foodLayout.getChildAt(1);
		String clickedFoodAmountStr = foodAmountView.getText().toString().split(" ")[0];
		// "120 kcal" gives 120. An empty or space-led amount text leaves an empty first part, and
		// parseInt throws NumberFormatException.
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
