/*
 * Switches the search screen to symptom mode: suggestions come from symptomNames, the middle
 * button gets the selected background, and the other two buttons get their plain ones.
 */
package velleDor.namespace.iskanje;

import android.view.View;
import android.widget.ArrayAdapter;

import velleDor.namespace.R;

class SymptomModeListener implements View.OnClickListener {
	final Iskalnik activity;
	SymptomModeListener(final Iskalnik activity) {
		this.activity=activity;
	}
	public void onClick(final View v) {
		activity.searchInput.setAdapter(new ArrayAdapter(activity,R.layout.iskalnik_predlogi,activity.symptomNames));
		
		activity.categoryButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_desni));
		activity.titleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_levi));
		activity.symptomButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.zacetna_stran_gumb_sredina_oznacen));
		
		// Read by ItemClickListener and SearchClickListener, which then look ids up in symptomIds.
		activity.searchMode = "simptom";
	}
}
