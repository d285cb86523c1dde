package velleDor.namespace.kalorije;

import android.view.View;
import android.view.animation.Animation;

/**
 * Expands or collapses the layout of the meal section when it
 * contains items. The adapter is set when the list gets expanded.
 */
class ListToggleClick implements View.OnClickListener {
	SkupnoZaIzbranDan dayScreen;

	ListToggleClick(SkupnoZaIzbranDan dayScreen) {
		this.dayScreen = dayScreen;
	}

	/**
	 * The count only grows. Even values call collapseView with true and odd values with false, so
	 * clicks alternate. While the adapter is empty, clicks do nothing.
	 */
	@Override
	public void onClick(View view) {

		if (dayScreen.vecerjaAdapter.getCount() > 0) {
			if (dayScreen.vecerjaCount % 2 == 0) {

				Animation anim = SkupnoZaIzbranDan.collapseView(dayScreen.vecerjaLayout, true);
				dayScreen.vecerjaLayout.startAnimation(anim);
				dayScreen.vecerjaCount++;
			}
			else {
				Animation anim = SkupnoZaIzbranDan.collapseView(dayScreen.vecerjaLayout, false);
				dayScreen.vecerjaLayout.startAnimation(anim);
				dayScreen.vecerjaCount++;
			}
			// The adapter is attached on the first click only; later clicks just flip
			// vecerjaExpanded.
			if (!dayScreen.vecerjaExpanded) {
				dayScreen.vecerjaListView.setAdapter(dayScreen.vecerjaAdapter);
				dayScreen.vecerjaExpanded = true;
			}
			else if (dayScreen.vecerjaExpanded)
				dayScreen.vecerjaExpanded = false;
		}
	}
}
