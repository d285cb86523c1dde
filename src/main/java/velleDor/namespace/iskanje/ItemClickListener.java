/*
 * Ends the search when a suggestion is tapped. It builds the result as mode, colon, then value:
 * the tapped text for naziv, or the id mapped to that text for kategorija and simptom. It marks
 * Prihrani.showingSearchResults, then returns RESULT_OK with the string under "result".
 */
package velleDor.namespace.iskanje;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import velleDor.namespace.Prihrani;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final Iskalnik activity;
	ItemClickListener(final Iskalnik activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		String searchString = "";
		
		if(activity.searchMode.matches("naziv")){
			searchString = "naziv:"+((TextView)v).getText().toString();
		}
		else if(activity.searchMode.matches("kategorija")){
			// For example, a category named "A" mapped to "12" gives "kategorija:12"; a name
			// missing from the map concatenates as "kategorija:null".
			searchString = "kategorija:"+activity.categoryIds.get(((TextView)v).getText().toString());
		}
		else if(activity.searchMode.matches("simptom")){
			searchString = "simptom:"+activity.symptomIds.get(((TextView)v).getText().toString());
		}
		
		// An unrecognised mode still finishes with RESULT_OK and an empty string.
		Prihrani.showingSearchResults = true;
		
		Intent intent = activity.getIntent();
        intent.putExtra("result", searchString);
        activity.setResult(Activity.RESULT_OK, intent);
        
        activity.finish();
	}
}
