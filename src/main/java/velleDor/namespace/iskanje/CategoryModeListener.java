/*
 * Switches the search screen to category mode: suggestions come from categoryNames, the category
 * button gets the selected background, and the other two buttons get their plain ones.
 */
package velleDor.namespace.iskanje;

import android.view.View;
import android.widget.ArrayAdapter;

import velleDor.namespace.R;

class CategoryModeListener implements View.OnClickListener {
	final Iskalnik activity;
	CategoryModeListener(final Iskalnik activity) {
		this.activity=activity;
	}
	public void onClick(final View v) {
		activity.searchInput.setAdapter(new ArrayAdapter(activity,R.layout.iskalnik_predlogi,activity.categoryNames));
		
		activity.categoryButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni_oznacen));
		activity.titleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi));
		activity.symptomButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina));
		
		// ItemClickListener and SearchClickListener read this value to build a kategorija query.
		activity.searchMode = "kategorija";
	}
}
