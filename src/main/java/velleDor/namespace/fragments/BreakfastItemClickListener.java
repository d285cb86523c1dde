/*
 * Short-click handler for breakfast list rows. It parses the row's name and calorie number and
 * stores them, together with the row's FoodEntry, on Kalorije's app object. It then opens the meal
 * menu for that position, reaching Kalorije through the BreakfastToggleListener that installed it.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velleDor.namespace.kalorije.FoodEntry;

//listItem click dialog
class BreakfastItemClickListener implements AdapterView.OnItemClickListener
{
	final BreakfastToggleListener parent;

	BreakfastItemClickListener(BreakfastToggleListener parent)
	{
		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Same row layout rule as the long-click listener; the entry stored here is the one the
		// menu's edit and remove act on.
		LinearLayout selected = (LinearLayout) view;

		TextView titleView = (TextView) selected.getChildAt(0);
		TextView summaryView = (TextView) selected.getChildAt(1);

		String foodName = titleView.getText().toString();
		// A summary that does not begin with an integer before the first space makes parseInt
		// throw NumberFormatException.
		int entryKcal = Integer.parseInt(summaryView.getText().toString()
				.split(" ")[0]);

		this.parent.kalorije.app.setSelectedFood(foodName);
		this.parent.kalorije.app.setCalories(entryKcal);
		// Here parent is the AdapterView parameter, which shadows the field; this.parent is the
		// toggle listener.
		this.parent.kalorije.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));

		this.parent.kalorije.showMealMenu(position);	
	}
};
