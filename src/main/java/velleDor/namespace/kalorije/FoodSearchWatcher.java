/*
 * Registered on the ZivilaListView search field. Each change passes the field's full current text
 * to the adapter's filter, so every call replaces the previous filter instead of adding to it.
 */
package velleDor.namespace.kalorije;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the food list by the text typed into the search field, as it is typed.
 */
class FoodSearchWatcher implements TextWatcher {
	ZivilaListView zivilaScreen;

	FoodSearchWatcher(ZivilaListView zivilaScreen) {
		this.zivilaScreen = zivilaScreen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The adapter exists only once loadFoods has run.
		if (zivilaScreen.adapter != null) {
			zivilaScreen.adapter.getFilter().filter(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
