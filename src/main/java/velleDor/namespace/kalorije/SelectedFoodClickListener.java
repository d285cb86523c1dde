/*
 * Row click handler for a meal list: it copies the row's name, the leading number of its second
 * text and its FoodEntry to the shared app object, then saves the position as pendingCount and
 * shows the activity's menu.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

class SelectedFoodClickListener implements OnItemClickListener {

	private final SkupnoZaIzbranDan activity;

	SelectedFoodClickListener(SkupnoZaIzbranDan activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LinearLayout row = (LinearLayout) view;
		TextView tv1 = (TextView) row.getChildAt(0);
		TextView tv2 = (TextView) row.getChildAt(1);
		String foodName = tv1.getText().toString();
		String foodKcal = tv2.getText().toString();
		String[] foodKcal2 = foodKcal.split(" ");
		// The second child is read as "<number> ...", e.g. "150 g" gives 150; the row must be a
		// LinearLayout whose first two children are TextViews.
		int grams = Integer.parseInt(foodKcal2[0]);
		activity.app.setSelectedFood(foodName);
		activity.app.setCalories(grams);
		activity.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		activity.pendingCount = position;
    	
    	activity.showMenu();
	}

}
