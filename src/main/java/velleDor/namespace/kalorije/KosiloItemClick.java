/*
 * Tap handler for the kosilo rows of SkupnoZaIzbranDan. It reads the food name and the leading
 * calorie number from the row, stores them with the row's FoodEntry in the app object, and sets
 * pendingCount to the row position. All of this happens before showMenu runs.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class KosiloItemClick implements AdapterView.OnItemClickListener {
	SkupnoZaIzbranDan dayScreen;
	KosiloItemClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The casts assume the grid row layout: a LinearLayout whose first two children are
		// TextViews.
		LinearLayout foodLayout = (LinearLayout) view;
		TextView foodNameView = (TextView) foodLayout.getChildAt(0);
		String clickedFoodName = foodNameView.getText().toString();
		TextView foodAmountView = (TextView) foodLayout.getChildAt(1);
		// "120 kcal" gives 120; a missing leading number throws NumberFormatException.
		String clickedFoodAmountStr = foodAmountView.getText().toString().split(" ")[0];
		// A leading space also fails, because " 120 kcal" splits into an empty first part.
		int clickedFoodAmount = Integer.parseInt(clickedFoodAmountStr);
		dayScreen.app.setSelectedFood(clickedFoodName);
		dayScreen.app.setCalories(clickedFoodAmount);
		// This throws ClassCastException unless the adapter holds FoodEntry items.
		dayScreen.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		dayScreen.pendingCount = position;
		dayScreen.showMenu();

	}
}
