/*
 * Reacts to the lunch header: when dayOffset is below -1 it folds or unfolds the lunch list with a
 * height animation, and otherwise it opens ZivilaListView for result so that a lunch food can be
 * picked.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import velleDor.namespace.kalorije.ZivilaListView;

class LunchToggleListener implements View.OnClickListener {
	final Kalorije kalorije;

	LunchToggleListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		// Stores the goal rounded to whole calories, e.g. 1999.6 gives 2000.
		kalorije.app.setCalories((int)Math.round(kalorije.goalCalories.doubleValue()));
		if (kalorije.dayOffset < -1) {
			// An empty lunch adapter leaves the click without effect; when it has items, the
			// adapter and both item listeners are attached again on each click.
			if (kalorije.lunchAdapter.getCount() > 0) {
				kalorije.lunchList.setAdapter(kalorije.lunchAdapter);
				kalorije.lunchList.setOnItemLongClickListener(new LunchItemLongClickListener(this));
				kalorije.lunchList.setOnItemClickListener(new LunchItemClickListener(this));
				if (kalorije.lunchExpanded) {
					Animation a = Kalorije.createHeightAnimation(kalorije.lunchListLayout, false);
			        kalorije.lunchListLayout.startAnimation(a);
			        kalorije.lunchExpanded = false;
			    } else {
			    	Animation a = Kalorije.createHeightAnimation(kalorije.lunchListLayout, true);
			        kalorije.lunchListLayout.startAnimation(a);
			        kalorije.lunchExpanded = true;
			    }
			}
		} else {
			kalorije.app.setMealType("Kosilo");
			kalorije.app.setCurrentScreen("ZivilaListView");
			final Intent i = new Intent(kalorije, ZivilaListView.class);
			kalorije.startActivityForResult(i, 0);
		}
	}
}
