/*
 * Handles the search button. Empty input cancels the activity. Otherwise it builds the same
 * mode-prefixed string as ItemClickListener, but from the typed text, and returns it with
 * RESULT_OK under "result".
 */
package velleDor.namespace.iskanje;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import velleDor.namespace.Prihrani;

class SearchClickListener implements View.OnClickListener {
	final Iskalnik activity;	
	SearchClickListener(final Iskalnik activity) {
		this.activity=activity;
	}
	public void onClick(final View v) {
		// matches("") holds only for an empty string; whitespace-only input goes on to build a
		// query.
		if(activity.searchInput.getText().toString().matches("")){
			Intent intent = activity.getIntent();
	        activity.setResult(Activity.RESULT_CANCELED, intent);
	        activity.finish();
		}
		else{
			
			String searchString = "";
			
			if(activity.searchMode.matches("naziv")){
				searchString = "naziv:"+activity.searchInput.getText().toString();
			}
			else if(activity.searchMode.matches("kategorija")){
				// The typed text must equal a category name exactly to find its id; otherwise the
				// value becomes "null".
				searchString = "kategorija:"+activity.categoryIds.get(activity.searchInput.getText().toString());
			}
			else if(activity.searchMode.matches("simptom")){
				searchString = "simptom:"+activity.symptomIds.get(activity.searchInput.getText().toString());
			}
			
			Prihrani.showingSearchResults = true;
			
			Intent intent = activity.getIntent();
	        intent.putExtra("result", searchString);
	        activity.setResult(Activity.RESULT_OK, intent);
	        activity.finish();
		}
	}
}
