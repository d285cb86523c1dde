/*
 * Tap handler for the vecerja rows of SkupnoZaIzbranDan. It takes the food name and the leading
 * calorie number from the row's two TextViews and stores both, with the row's FoodEntry, in the
 * app object. It then sets pendingCount to the row position, and only then calls showMenu.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VecerjaItemClick implements AdapterView.OnItemClickListener {
	SkupnoZaIzbranDan dayScreen;

	VecerjaItemClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The casts assume a LinearLayout row whose first two children are TextViews.
		LinearLayout foodLayout = (LinearLayout) view;
		TextView foodNameView = (TextView) foodLayout.getChildAt(0);
		String clickedFoodName = foodNameView.getText().toString();
		TextView foodAmountView = (TextView) foodLayout.getChildAt(1);
		// "80 kcal" gives 80; text without a leading integer throws NumberFormatException.
		String clickedFoodAmountStr = foodAmountView.getText().toString().split(" ")[0];
		int clickedFoodAmount = Integer.parseInt(clickedFoodAmountStr);
		dayScreen.app.setSelectedFood(clickedFoodName);
		dayScreen.app.setCalories(clickedFoodAmount);
		// This throws ClassCastException unless the adapter's items are FoodEntry objects.
		dayScreen.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		dayScreen.pendingCount = position;
		dayScreen.showMenu();
	}
}
