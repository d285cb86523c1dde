package velleDor.namespace.kalorije;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/*
 * This class serves to pass the data regarding the chosen item to the IzbranoZivilo activity.
 * It registers the activity/screen under which the IzbranoZivilo class is called
 * and starts the activity for result.
 * */
class ZivilaItemClick implements AdapterView.OnItemClickListener {
	ZivilaListView zivilaScreen;
	ZivilaItemClick(ZivilaListView zivilaScreen) {
		this.zivilaScreen = zivilaScreen;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows of this list are plain TextViews, so the whole view text is the food name.
		zivilaScreen.app.setSelectedFood(((TextView)view).getText().toString());
		zivilaScreen.app.setPageIndex(position);
		// SaveClick compares this tag with "SkupnoZaIzbranDan", so this value takes its other
		// branch.
		zivilaScreen.app.setCurrentScreen("ZivilaListView");
		Intent intent = new Intent(zivilaScreen, IzbranoZivilo.class);
		// pendingIndex serves as the request code.
		zivilaScreen.startActivityForResult(intent, zivilaScreen.pendingIndex);
	}
}
