/*
 * Reacts to the snack header: when dayOffset is below -1 it folds or unfolds the snack list with a
 * height animation, and otherwise it opens ZivilaListView for result so that a snack food can be
 * picked.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import velleDor.namespace.kalorije.ZivilaListView;

class SnackToggleListener implements View.OnClickListener {
	final Kalorije kalorije;

	SnackToggleListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		// Stores the goal rounded to whole calories, e.g. 1999.6 gives 2000.
		kalorije.app.setCalories((int)Math.round(kalorije.goalCalories.doubleValue()));
		if (kalorije.dayOffset < -1) {
			// An empty snack adapter leaves the click without effect; when it has items, the
			// adapter and both item listeners are attached again on each click.
			if (kalorije.snackAdapter.getCount() > 0) {
				kalorije.snackList.setAdapter(kalorije.snackAdapter);
				kalorije.snackList.setOnItemLongClickListener(new SnackItemLongClickListener(this));
				kalorije.snackList.setOnItemClickListener(new SnackItemClickListener(this));
				if (kalorije.snackExpanded) {
					Animation a = Kalorije.createHeightAnimation(kalorije.snackListLayout, false);
			        kalorije.snackListLayout.startAnimation(a);
			        kalorije.snackExpanded = false;
			    } else {
			    	Animation a = Kalorije.createHeightAnimation(kalorije.snackListLayout, true);
			        kalorije.snackListLayout.startAnimation(a);
			        kalorije.snackExpanded = true;
			    }
			}
		} else {
			kalorije.app.setMealType("Prigrizki");
			kalorije.app.setCurrentScreen("ZivilaListView");
			final Intent i = new Intent(kalorije, ZivilaListView.class);
			kalorije.startActivityForResult(i, 0);
		}
	}
}
