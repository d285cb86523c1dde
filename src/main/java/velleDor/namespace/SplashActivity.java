/*
 * Start-up screen: it repairs stored alert records, schedules the next fertile-day reminder,
 * counts app launches and resets some saved settings, then hands over to SplashExitTask after a
 * fixed delay. Back presses are ignored, and the portrait lock is set again on each configuration
 * change.
 */
package velleDor.namespace;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import java.util.Timer;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.storage.MenstrualCalendarDao;

public class SplashActivity extends Activity {
	private AnalyticsTracker tracker;
	
	/**
	 * Delay in milliseconds before SplashExitTask runs.
	 */
	private long splashDelay = 2000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		tracker=new AnalyticsTracker(this,"zagnana");
		
		// Each store is opened just for its one call and closed right after it.
		AlertStore alerts = new AlertStore(this);
		alerts.open();
		boolean fixed = alerts.fixRecords();
		if (fixed)
			Log.i("Baza","Baza je bila popravljenja");
		else
			Log.i("Baza","Baza ni bila popravljena");

		alerts.close();
		
		
		MenstrualCalendarDao dao = new MenstrualCalendarDao(this);
		dao.open();
		dao.scheduleNextFertileReminder();
		dao.close();
		
		SharedPreferences prefs = getSharedPreferences("nastavitve",MODE_PRIVATE);
		
		Settings applicationSettings = new Settings(prefs);
		SettingsEditor settingsEdit = new SettingsEditor(prefs);
		// The launch counter is read, incremented and written back: a stored 4 becomes 5.
		int appOpened = applicationSettings.getAppOpened();
		appOpened++;
		
		settingsEdit.setAppOpened(appOpened);
		// Every launch resets the page index to 2 and the pregnancy flag to false.
		settingsEdit.setPageIndex(2);
		settingsEdit.setCurrentlyPregnant(false);
		SplashExitTask task = new SplashExitTask(this,applicationSettings);
		
		// java.util.Timer runs the task on its own background thread, not the UI thread, 2000 ms
		// from now.
		Timer timer = new Timer();
		timer.schedule(task, splashDelay);
	}

	@Override
	public void onBackPressed() {
		// Za zaslon naj se ne zgodi nič
	}
	
	@Override
	protected void onDestroy() {
		tracker.startSession();
		super.onDestroy();
	}//end onDestroy

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
