/*
 * Long-press twin of the row click handler: it stores the same name, leading number, FoodEntry and
 * position on the app object and the activity, then shows the menu whose remove action reads them
 * back.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

class SelectedFoodLongClickListener implements OnItemLongClickListener {

	private final SkupnoZaIzbranDan activity;

	SelectedFoodLongClickListener(SkupnoZaIzbranDan activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		LinearLayout row = (LinearLayout) view;
		TextView tv1 = (TextView) row.getChildAt(0);
		TextView tv2 = (TextView) row.getChildAt(1);
		String foodName = tv1.getText().toString();
		String foodKcal = tv2.getText().toString();
		String[] foodKcal2 = foodKcal.split(" ");
		int grams = Integer.parseInt(foodKcal2[0]);
		activity.app.setSelectedFood(foodName);
		activity.app.setCalories(grams);
		activity.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		// The position must belong to this adapter, since the remove handler uses it to find the
		// row in the list of the entry's meal type.
		activity.pendingCount = position;
		activity.showMenu();
		// Returning true consumes the long click, so the release does not open the menu again.
		return true;
	}

}
