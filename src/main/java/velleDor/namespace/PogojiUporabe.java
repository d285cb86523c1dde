/*
 * Shows the pogoji_uporabe layout in portrait with no title bar, under an action bar whose
 * medicines and map items are hidden and whose home icon uses PogojiActionBarListener. The screen
 * registers with ActivityTracker in onCreate and unregisters in onDestroy.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.core.AnalyticsTracker;

public class PogojiUporabe extends Activity {
	private AnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.pogoji_uporabe);
		
		ActionBar aBar = (ActionBar) findViewById(R.id.actionBarPogojiUporabe);
		aBar.hideZdravila();
		aBar.hideZemljevid();
		aBar.setDomovClickListener( new PogojiActionBarListener(this) );		
		ActivityTracker.register(this);
		tracker = new AnalyticsTracker(this, "pogojiUporabe");
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the ActivityTracker.register call in onCreate.
		ActivityTracker.unregister(this);
		tracker.startSession(); 
		super.onDestroy();
	}
}
