/*
 * Reacts to the dinner header: when dayOffset is below -1 it folds or unfolds the dinner list with
 * a height animation, and otherwise it opens ZivilaListView for result so that a dinner food can
 * be picked.
 */
package velleDor.namespace.fragments;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import velleDor.namespace.kalorije.ZivilaListView;

class DinnerToggleListener implements View.OnClickListener {
	final Kalorije kalorije;

	DinnerToggleListener(Kalorije context) {
		this.kalorije = context;
	}

	@Override
	public void onClick(View v) {
		// Stores the goal rounded to whole calories, e.g. 1999.6 gives 2000.
		kalorije.app.setCalories((int)Math.round(kalorije.goalCalories.doubleValue()));
		if (kalorije.dayOffset < -1) {
			// An empty dinner adapter leaves the click without effect; when it has items, the
			// adapter and both item listeners are attached again on each click.
			if (kalorije.dinnerAdapter.getCount() > 0) {
				kalorije.dinnerList.setAdapter(kalorije.dinnerAdapter);
				kalorije.dinnerList.setOnItemLongClickListener(new DinnerItemLongClickListener(this));
				kalorije.dinnerList.setOnItemClickListener(new DinnerItemClickListener(this));
				if (kalorije.dinnerExpanded) {
					Animation a = Kalorije.createHeightAnimation(kalorije.dinnerListLayout, false);
			        kalorije.dinnerListLayout.startAnimation(a);
			        kalorije.dinnerExpanded = false;
			    } else {
			    	Animation a = Kalorije.createHeightAnimation(kalorije.dinnerListLayout, true);
			        kalorije.dinnerListLayout.startAnimation(a);
			        kalorije.dinnerExpanded = true;
			    }
			}
		} else {
			kalorije.app.setMealType("Ve\ufffderja");
			kalorije.app.setCurrentScreen("ZivilaListView");
			final Intent i = new Intent(kalorije, ZivilaListView.class);
			kalorije.startActivityForResult(i, 0);
		}
	}
}
