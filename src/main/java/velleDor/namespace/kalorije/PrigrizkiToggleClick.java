/*
 * Toggles the snack list of SkupnoZaIzbranDan by animating prigrizkiLayout. It keeps two pieces of
 * screen state in step, the prigrizkiCount counter and the prigrizkiExpanded flag.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.view.animation.Animation;

/**
 * This works like ListToggleClick for the prigrizki section. The parity of prigrizkiCount picks
 * the collapseView argument, and clicks are ignored while the adapter is empty.
 */
class PrigrizkiToggleClick implements View.OnClickListener {
	SkupnoZaIzbranDan dayScreen;

	PrigrizkiToggleClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}

	@Override
	public void onClick(View view) {

		if (dayScreen.prigrizkiAdapter.getCount() > 0) {
			// Count 0 uses collapseView(..., true), count 1 uses false, and count 2 uses true
			// again; each accepted click adds one.
			if (dayScreen.prigrizkiCount % 2 == 0) {
				Animation anim = SkupnoZaIzbranDan.collapseView(dayScreen.prigrizkiLayout, true);
				dayScreen.prigrizkiLayout.startAnimation(anim);
				dayScreen.prigrizkiCount++;
			}
			else {
				Animation anim = SkupnoZaIzbranDan.collapseView(dayScreen.prigrizkiLayout, false);
				dayScreen.prigrizkiLayout.startAnimation(anim);
				dayScreen.prigrizkiCount++;
			}
			// The adapter is attached on the first click; later clicks only flip
			// prigrizkiExpanded.
			if (!dayScreen.prigrizkiExpanded) {
				// This runs on every click that finds the flag false, so starting from false it
				// runs on the 1st, 3rd and 5th click.
				dayScreen.prigrizkiListView.setAdapter(dayScreen.prigrizkiAdapter);
				dayScreen.prigrizkiExpanded = true;
			}
			else if (dayScreen.prigrizkiExpanded)
				dayScreen.prigrizkiExpanded = false;
		}
	}
}
