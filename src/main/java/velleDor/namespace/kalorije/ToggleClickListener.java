/*
 * Toggles the lunch section of SkupnoZaIzbranDan on each tap of its header, alternating expand and
 * collapse through the activity's lunch counter, and does nothing while the lunch adapter is
 * empty.
 */
package velleDor.namespace.kalorije;

import android.view.View;
import android.view.animation.Animation;

class ToggleClickListener implements View.OnClickListener {
	
	final SkupnoZaIzbranDan activity;

	ToggleClickListener(SkupnoZaIzbranDan activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no lunch rows the tap is ignored and the counter does not advance.
		if (activity.kosiloAdapter.getCount() > 0) {
			// Even count expands, odd collapses; the first tap (count 0) expands and the second
			// (count 1) collapses.
			if (activity.kosiloToggleCount % 2 == 0) {
				Animation a = SkupnoZaIzbranDan.collapseView(activity.kosiloLayout, true);
				activity.kosiloLayout.startAnimation(a);
				activity.kosiloToggleCount++;
				
			} else {
				Animation a = SkupnoZaIzbranDan.collapseView(activity.kosiloLayout, false);
				activity.kosiloLayout.startAnimation(a);
				activity.kosiloToggleCount++;

			}
			// On expanding, the adapter is set on the list again before the flag flips; collapsing
			// only clears the flag.
			if (!activity.kosiloExpanded) {
				activity.kosiloListView.setAdapter(activity.kosiloAdapter);
				activity.kosiloExpanded = true;
			} else if (activity.kosiloExpanded) {				
				activity.kosiloExpanded = false;
			}
		}
	}

}
