/*
 * Switches the search screen to title mode: it removes the suggestion adapter, so no suggestions
 * appear, and gives the left button the selected background.
 */
package velleDor.namespace.iskanje;

import android.view.View;

import velleDor.namespace.R;

class TitleModeListener implements View.OnClickListener {
	final Iskalnik activity;
	TitleModeListener(final Iskalnik activity) {
		this.activity=activity;
	}
	public void onClick(final View v) {
		activity.searchInput.setAdapter(null);
		
		activity.categoryButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni));
		activity.titleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi_oznacen));
		activity.symptomButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina));
		
		// In this mode the typed or tapped text itself follows "naziv:", with no id lookup.
		activity.searchMode = "naziv";
	}
}
