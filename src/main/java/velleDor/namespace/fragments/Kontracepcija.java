package velleDor.namespace.fragments;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.ContraceptionDialog;
import velleDor.namespace.dialogs.NotesDialog;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.tracking.ActivityTracker;

/**
 * Activity for contraception intake. By default the intake of medication is
 * scheduled every day at the selected hour and minute.
 * 
 */
public class Kontracepcija extends Activity implements View.OnClickListener {
	TextView titleView; // view of chosen contraception
	TextView notesView; // view of chosen notes
	private ActionBar actionBar;
	private LinearLayout chooseLayout; // parent-layout-selector for contraception
	private LinearLayout confirmLayout; // parent-layout-selector for contraception alarm setup confirmation
	private LinearLayout notesLayout; // parent-layout-selector for contraception notes
	private Ura hourPicker; // time-picker for Hour
	private Ura minutePicker; // time-picker for Minute
	int hour, minute; // time values
	private AnalyticsTracker tracker;

	VelleDorGlobalniApp app; // holds the selected Contraception object
	
	/**
	 * creates a warning-dialog and shows it before a Contraception alarm is scheduled.
	 */
	private void showWarningDialog(){
		Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dialog_napovedi);
		dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dlg.setCanceledOnTouchOutside(true);
		
		TextView naslov = (TextView) dlg.findViewById(R.id.txtDialogNapovediNaslov);
		naslov.setText("Opozorilo");
		TextView napoved = (TextView) dlg.findViewById(R.id.txtDialogNapovediVsebina);
		napoved.setText(getString(R.string.opozoriloDodajanjeLastnaOdgovornost));
		Button ok = (Button) dlg.findViewById(R.id.cmdDialogNapovediZapri);			
		ok.setText("Razumem");		
		ok.setOnClickListener(new DismissOnClickListener(this, dlg));

		dlg.show();		
	}
	
	/**
	 * prepares the 'Ura' objects hourPicker and minutePicker
	 */
	private void setupTimePickers(){
		// initializing hour time-picker
		String[] hours = new String[24];
		// The index equals the hour it shows, zero-padded to two digits (7 becomes "07").
		// getTrenutniIndex can therefore be used directly as the hour.
		for (int i = 0; i < 24; i++)
			if (i < 10)
				hours[i] = "0" + i;
			else
				hours[i] = i + "";
		// initializing minute time-picker
		String[] minutes = new String[60];
		// Minutes follow the same rule: index equals value, from 00 to 59.
		for (int i = 0; i < 60; i++) {
			if (i < 10)
				minutes[i] = "0" + i;
			else
				minutes[i] = i + "";
		}
		hourPicker = (Ura) findViewById(R.id.UraKontracepcija);
		minutePicker = (Ura) findViewById(R.id.MinutaKontracepcija);

		// number of visible fields in wheel
		hourPicker.setSteviloVidnih(3);
		// pass strings
		hourPicker.setValues(hours, 16);
		// number of visible fields in wheel
		minutePicker.setSteviloVidnih(3);
		// pass strings
		minutePicker.setValues(minutes, 16);

		// sets the current hour
		hourPicker.setTrenutni(this.hour);
		// sets the current minute
		minutePicker.setTrenutni(this.minute);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btnNastavi: // sets the alarm
			// Without a selected method only a toast is shown, and nothing is scheduled or stored.
			if (app.getContraception() != null) {
				Log.i("Kontracepcija", app.getContraception().getName());
				Log.i("Opombe", app.getContraception().getDescription());
				Log.i("Prvo opozorilo", hourPicker.getTrenutniIndex() + ":"	+ minutePicker.getTrenutniIndex());
				// Only the hour and minute are set, so the current seconds and milliseconds stay
				// in the alert time.
				Calendar u = Calendar.getInstance();
				u.set(Calendar.HOUR_OF_DAY, hourPicker.getTrenutniIndex());
				u.set(Calendar.MINUTE, minutePicker.getTrenutniIndex());
				long firstAlert = u.getTimeInMillis();				
				// A chosen time already past today moves to the same time tomorrow (86400000 ms =
				// 24 h).
				if (firstAlert<System.currentTimeMillis())
					firstAlert = firstAlert + 86400000;
				// finalAlert is ten years after today's chosen time, because the one-day shift
				// above changed only firstAlert, not the calendar.
				u.set(Calendar.YEAR, u.get(Calendar.YEAR) + 10); // practically unlimited repetition
				long finalAlert  = u.getTimeInMillis();				
				AlarmScheduler.schedule(getApplicationContext(), firstAlert, firstAlert);

				AlertStore alertStore = new AlertStore(this);
				alertStore.open();
				// The repeat interval here is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day,
				// matching the daily intake.
				alertStore.insert(app.getContraception().getName(), app.getContraception().getDescription(), 24 * 60 * 60
								* 1000, finalAlert, firstAlert, 0, firstAlert,
						1, 1);
				alertStore.close();
				// resets the 'app' elements, again
				app.setContraception(null);
				finish();
				Toast toast = Toast.makeText(this,getString(R.string.kontracepcijaOpozoriloDodano), Toast.LENGTH_LONG);
				toast.show();
			} else { // toast that tells the user to select a contraception method from the list
				Toast toast = Toast.makeText(this,getString(R.string.kontracepcijaErrIzberiKontracepcijo), Toast.LENGTH_LONG);
				toast.show();
				break;
			}
			break;

		case R.id.cmdKontracepcijaIzberiKontracepcijo: // opening dialog for
														// choosing
			ContraceptionDialog cD = new ContraceptionDialog(this);
			cD.show();
			// when dialog is dismissed
			cD.setOnDismissListener(new OnTextDismissListener(this));
			break;

		case R.id.cmdKontracepcijaOpombe: // opening dialog for inserting some notes
			NotesDialog d = new NotesDialog(this);
			d.show();
			// when dialog is dismissed
			d.setOnDismissListener(new OnNotesDismissListener(this));
			break;
		}
	}

	/*
	 * setup screen
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.kontracepcija);

		app = (VelleDorGlobalniApp) getApplicationContext();

		chooseLayout = (LinearLayout) findViewById(R.id.cmdKontracepcijaIzberiKontracepcijo);
		confirmLayout = (LinearLayout) findViewById(R.id.btnNastavi);
		notesLayout = (LinearLayout) findViewById(R.id.cmdKontracepcijaOpombe);
		titleView = (TextView) findViewById(R.id.txtKontracepcija);
		notesView = (TextView) findViewById(R.id.txtKontracepcijaOpombe); 
		// Marquee scrolling only runs on a focused or selected view, hence the focus flags. A
		// repeat limit of -1 repeats without end.
		notesView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		notesView.setMarqueeRepeatLimit(-1);
		notesView.setFocusable(true);
		notesView.setFocusableInTouchMode(true);
		notesView.setHorizontallyScrolling(true);
		chooseLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
		notesLayout.setOnClickListener(this);
		
		// action bar control
		actionBar = (ActionBar) findViewById(R.id.aBar);
		actionBar.setDomovClickListener(new ExitOnClickListener(this));
		
		Calendar cal = Calendar.getInstance();
		// The pickers start at the current time of day.
		hour = cal.getTime().getHours();
		minute = cal.getTime().getMinutes();
		
		//setting up time-pickers
		setupTimePickers();
		ActivityTracker.register(this);
		tracker = new AnalyticsTracker(this,"Kontracepcija");
		// pull up warning dialog only if it has not pulled up before
		SettingsEditor se = new SettingsEditor(this);
		// The flag is set before the dialog shows, so the warning appears once even if the user
		// leaves without pressing the button.
		if (se.isMedicineNotTaken()){
			se.setMedicineTaken();
			showWarningDialog();
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		tracker.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
}
