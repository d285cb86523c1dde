package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This class sets the data on the chosen food as well as the position of the
 * item in the list for future reference and also displays the menu
 */
class DayListItemClick implements AdapterView.OnItemClickListener {
	SkupnoZaIzbranDan dayScreen;
	DayListItemClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		LinearLayout foodLayout = (LinearLayout) view;
		TextView foodNameView = (TextView) foodLayout.getChildAt(0);
		String clickedFoodName = foodNameView.getText().toString();
		TextView foodAmountView = (TextView) foodLayout.getChildAt(1);
		// Only the text before the first space is parsed, so "250 kcal" gives 250. Text without a
		// leading integer throws NumberFormatException.
		String clickedFoodAmountStr = foodAmountView.getText().toString().split(" ")[0];
		int clickedFoodAmount = Integer.parseInt(clickedFoodAmountStr);
		dayScreen.app.setSelectedFood(clickedFoodName);
		dayScreen.app.setCalories(clickedFoodAmount);
		dayScreen.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		// The position is stored before showMenu is called, so it is already in place when the
		// menu opens.
		dayScreen.pendingCount = position;
		dayScreen.showMenu();
		
	}
}
