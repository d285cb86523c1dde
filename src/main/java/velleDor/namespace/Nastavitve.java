/*
 * Shows the stored cycle length and duration in days, and lets the user change each one through a
 * dialog holding a wheel of choices. Both values live in the "nastavitve" preferences.
 * loadSettings copies them into day fields and into wheel indexes. setDuration and setCycle write
 * a new value back and refresh the text and the index together, so the next dialog opens on the
 * saved choice.
 */
package velleDor.namespace;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.tracking.ActivityTracker;

public class Nastavitve extends Activity {
	private ActionBar actionBar;
	private TextView durationText;
	TextView cycleText;
	/**
	 * Day counts as read from the preferences or as last saved.
	 */
	private int  cycleDays,durationDays;
	/**
	 * Positions on the dialog wheels: the day count minus the first value on that wheel, which is
	 * 4 for duration and 27 for cycle.
	 */
	private int durationIndex,cycleIndex;
	private AnalyticsTracker screenTracker;

	private void loadSettings()
	{
		SharedPreferences appPrefs=getSharedPreferences(
				"nastavitve",Context.MODE_PRIVATE);
		Settings settings=new Settings(appPrefs);
		cycleText.setText(settings.getCycleLength()  + " " + getString(R.string.strDni));
		durationText.setText(settings.getDuration() + " " + getString(R.string.strDni));
		cycleDays=settings.getCycleLength();
		durationDays=settings.getDuration();
		// A cycle of 28 days gives index 1, and a duration of 5 also gives index 1; these match
		// the labels built in showCycleDialog and showDurationDialog.
		cycleIndex=cycleDays-27;
		durationIndex=durationDays-4;
		actionBar.hideZdravila();
 	   actionBar.hideZemljevid();
	}
	
	@Override 
	protected void onDestroy()
	{
		screenTracker.startSession();
        // Pairs with the register call at the end of onCreate.
        ActivityTracker.unregister(this);

		super.onDestroy();
	}
	
	
	private void bindListeners()
	{
		actionBar.setDomovClickListener(new SettingsActionClickListener(this));
		cycleText.setOnClickListener(new SettingsCycleClickListener(this));
		durationText.setOnClickListener(new SettingsDurationClickListener(this));
	}
	
	private void bindViews()
	{
		actionBar=(ActionBar)findViewById(R.id.actionBarCasovneNastavitve);
		durationText=(TextView)findViewById(R.id.txtTrajanje);
		cycleText=(TextView)findViewById(R.id.txtCiklus);

	}


	
	/**
	 * Builds a new dialog on each call. The close button's listener receives both this activity
	 * and the dialog.
	 */
	protected void  showDurationDialog()
	{
		Dialog settingsDialog = new Dialog(Nastavitve.this);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.dialog_nastavitve_menstruacija);
		settingsDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		Button zapri = (Button)settingsDialog.findViewById(R.id.cmdDialogCasovneNastavitveZapri);
		zapri.setOnClickListener(new DurationDialogCloseClickListener(this,settingsDialog));
		
		final Ura ura=(Ura)settingsDialog.findViewById(R.id.uraNastavitev);
        // Four labels, for 4 to 7 days. 4+i is added before the text is appended, so i=2 gives "6
        // dni", not "42 dni".
        String [] values=new String[4];
        for(int i=0;i<values.length;i++)
        	values[i]=4+i+" dni";
        ura.setStevila(values);
		// dodamu vrednost ure
        ura.setTrenutni(durationIndex);
		
        // Both listeners are handed this activity and the wheel they observe.
        ura.addChangeListener(new DaysWheelChangedListener(this,ura));
		ura.addScrollListener(new DaysWheelScrollListener(this,ura));
		TextView naslov = (TextView)settingsDialog.findViewById(R.id.txtDialogNastavitveNaslov);
		naslov.setText(getString(R.string.dialogCasovneNastavitveMenstrualniTrajanje));		
	
		settingsDialog.show();
	}
	
	/**
	 * Saves the new duration, then updates the text, the day field and the index so they stay in
	 * step. No range check is done here, so an input of 3 would give index -1.
	 */
	protected void setDuration(int duration)
	{
		

		SharedPreferences appPrefs=getSharedPreferences(
				"nastavitve",Context.MODE_PRIVATE);
		SettingsEditor editor=new SettingsEditor(appPrefs);
		editor.setDuration(duration);
		durationText.setText(duration+ " " + getString(R.string.strDni));
		durationDays=duration;
		durationIndex=durationDays-4;
		
	}
	
	/**
	 * Uses the same layout as the duration dialog, but with nine labels and the Label variants of
	 * the wheel listeners.
	 */
	protected void showCycleDialog()
	{
		Dialog settingsDialog = new Dialog(Nastavitve.this);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.dialog_nastavitve_menstruacija);
		settingsDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		Button zapri = (Button)settingsDialog.findViewById(R.id.cmdDialogCasovneNastavitveZapri);
		zapri.setOnClickListener(new CycleDialogCloseClickListener(this,settingsDialog));
		
		final Ura ura=(Ura)settingsDialog.findViewById(R.id.uraNastavitev);
        // 27+i is summed before the text is appended, so i=8 gives "35 dni".
        String [] values=new String[9];
        for(int i=0;i<values.length;i++)
        	values[i]=27+i+" dni";
        ura.setStevila(values);
		 ura.setTrenutni(cycleIndex);
		 ura.addChangeListener(new DaysWheelChangedLabelListener(this,ura));
		ura.addScrollListener(new DaysWheelScrollLabelListener(this,ura));
		TextView naslov = (TextView)settingsDialog.findViewById(R.id.txtDialogNastavitveNaslov);
		naslov.setText(getString(R.string.dialogCasovneNastavitveMenstrualniCiklus));		
	
		settingsDialog.show();
	}
	
	/**
	 * Mirrors setDuration with 27 as the base, so 30 days stores index 3.
	 */
	protected void setCycle(int cycle)
	{

		SharedPreferences appPrefs=getSharedPreferences(
				"nastavitve",Context.MODE_PRIVATE);
		SettingsEditor editor=new SettingsEditor(appPrefs);
		editor.setCycleLength(cycle);
		cycleText.setText(cycle+ " " + getString(R.string.strDni));
		cycleDays=cycle;
		cycleIndex=cycleDays-27;
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.casovne_nastavitve);
		// Order matters: bindListeners and loadSettings both use the views that bindViews looks
		// up.
		bindViews();
		bindListeners();
		loadSettings();
		screenTracker=new AnalyticsTracker(this,"Nastavitve");

  	    ActivityTracker.register(this);



	}
	
	
}
