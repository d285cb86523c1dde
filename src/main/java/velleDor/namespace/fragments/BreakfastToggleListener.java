/*
 * Click handler for the breakfast header on Kalorije. When dayOffset is below -1, it binds the
 * breakfast adapter and both row listeners, then animates the list layout in the direction
 * breakfastExpanded dictates. Otherwise it marks breakfast as the meal type and starts
 * ZivilaListView for a result.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import velleDor.namespace.kalorije.ZivilaListView;

class BreakfastToggleListener implements View.OnClickListener
{
	/**
	 * Shared Kalorije screen; the row listeners created below reach it through this field.
	 */
	final Kalorije kalorije;

	BreakfastToggleListener(Kalorije kalorije)
	{
		super();
		this.kalorije = kalorije;
	}
	
	/**
	 * With dayOffset below -1 and an empty breakfast adapter, the only effect of a click is the
	 * calorie value stored on app.
	 */
	@Override
	public void onClick(View v) 
	{
		// Rounded calories go to app first, so both the list path and the food picker see them.
		kalorije.app.setCalories((int) Math.round(kalorije.goalCalories));

		// Below -1 the breakfast list toggles open or shut when it has entries; otherwise the food
		// picker opens for breakfast.
		if(kalorije.dayOffset < -1)
		{
			// preverjanje ali je seznam prazen
			if(kalorije.breakfastAdapter.getCount() > 0)
			{
				Animation expand;

				// The adapter is bound again and new listener instances replace the old ones on
				// every toggle.
				kalorije.breakfastList.setAdapter(kalorije.breakfastAdapter);

				// long click dialog
				kalorije.breakfastList.setOnItemLongClickListener(new BreakfastItemLongClickListener(this));

				kalorije.breakfastList.setOnItemClickListener(new BreakfastItemClickListener(this));

				// breakfastExpanded flips on every toggle, so consecutive clicks alternate between
				// collapsing and expanding.
				if(kalorije.breakfastExpanded)
				{
					// The two branches differ only in the boolean passed to createHeightAnimation
					// and in the new flag value.
					expand = Kalorije.createHeightAnimation(kalorije.breakfastListLayout, false);
					kalorije.breakfastListLayout.startAnimation(expand);

					kalorije.breakfastExpanded = false;
				}

				else
				{
					expand = Kalorije.createHeightAnimation(kalorije.breakfastListLayout, true);
					kalorije.breakfastListLayout.startAnimation(expand);

					kalorije.breakfastExpanded = true;
				}
			}
		}

		else
		{
			// Any dayOffset of -1 or more, e.g. -1 or 0, takes this branch even when the list has
			// entries.
			kalorije.app.setMealType("Zajtrk");
			kalorije.app.setCurrentScreen("ZivilaListView");
			Intent itm = new Intent(kalorije, ZivilaListView.class);
			// Request code 0 is also used by KalorijeEditEntryListener, so results from both
			// screens arrive under the same code.
			kalorije.startActivityForResult(itm,0);
		}
	}
}
