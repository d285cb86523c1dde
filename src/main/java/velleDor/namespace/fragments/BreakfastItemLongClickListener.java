/*
 * Long-press handler for breakfast list rows. It does the same parsing and app updates as the
 * short-click handler, opens the meal menu, and consumes the event.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velleDor.namespace.kalorije.FoodEntry;

//listItem long click dialog
class BreakfastItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final BreakfastToggleListener parent;

	BreakfastItemLongClickListener(BreakfastToggleListener parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Rows must be LinearLayouts with the name TextView first and a summary starting with the
		// calorie number, e.g. "120 KCal" gives 120.
		LinearLayout selected = (LinearLayout) view;

		TextView titleView = (TextView) selected.getChildAt(0);
		TextView summaryView = (TextView) selected.getChildAt(1);

		String foodName = titleView.getText().toString();
		// An empty summary splits to a single "" element, so parseInt throws
		// NumberFormatException.
		int entryKcal = Integer.parseInt(summaryView.getText().toString()
				.split(" ")[0]);

		this.parent.kalorije.app.setSelectedFood(foodName);
		this.parent.kalorije.app.setCalories(entryKcal);
		// The cast throws ClassCastException if the adapter holds anything other than a FoodEntry
		// at this position.
		this.parent.kalorije.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));

		// position is the adapter position, which is also what the short-click handler passes.
		this.parent.kalorije.showMealMenu(position);
		
		// Returning true consumes the long press, so the release does not also click the row.
		return true;
	}
};
