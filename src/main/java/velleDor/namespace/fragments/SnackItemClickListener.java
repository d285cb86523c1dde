/*
 * Handles a tap on a snack list row: it reads the food name and calories from the row, stores them
 * and the row's FoodEntry in kalorije.app, then opens the meal menu for that position.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import velleDor.namespace.kalorije.FoodEntry;

class SnackItemClickListener implements AdapterView.OnItemClickListener {
	final SnackToggleListener toggleListener;

	SnackItemClickListener(SnackToggleListener context) {
		this.toggleListener = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final LinearLayout l = (LinearLayout)view;
		final TextView gotText = (TextView)l.getChildAt(0);
		final String meal = gotText.getText().toString();
		final TextView portionText = (TextView)l.getChildAt(1);
		final String portion = portionText.getText().toString();
		// Calories are the first space-separated token of the second text view, so "250 kcal"
		// gives 250; a non-numeric token throws NumberFormatException.
		final int kcal = Integer.parseInt(portion.split(" ")[0]);
		toggleListener.kalorije.app.setSelectedFood(meal);
		toggleListener.kalorije.app.setCalories(kcal);
		toggleListener.kalorije.app.setCalorieModel((FoodEntry) parent.getItemAtPosition(position));
		toggleListener.kalorije.showMealMenu(position);
	}
}
