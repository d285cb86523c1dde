/*
 * Screen for creating a medicine reminder. Each row opens a picker dialog that writes into the
 * app-wide Notice held by VelleDorGlobalniApp, and the dismiss listeners copy a confirmed value
 * into that row's label. The hour and minute wheels set the first alarm time. save checks the
 * notice, schedules the alarm and inserts a row through AlertStore. The shared notice is cleared
 * on create, after saving and on the home button, so input from one visit never carries into
 * another.
 */
package velleDor.namespace;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Notice;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.IntervalDialog;
import velleDor.namespace.dialogs.MedicineDialog;
import velleDor.namespace.dialogs.PeriodDialog;
import velleDor.namespace.dialogs.QuantityDialog;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.tracking.ActivityTracker;

/**
 * Adds a new medicine reminder. The four picker dialogs fill the app-wide notice (medicine,
 * interval, quantity, period) and the wheels give the time of the first reminder.
 */
public class DodajOpozorilo extends Activity implements View.OnClickListener {

	/**
	 * Application object that holds the shared Notice, the confirmed flag and the summary text
	 * read by the dismiss listeners. It is assigned in onCreate before any view is bound.
	 */
	VelleDorGlobalniApp app;

	/**
	 * Package-private so the dismiss listeners in this package can write picked values into these
	 * labels.
	 */
	TextView titleView, // ime zdravila
	intervalText, // interval
	quantityText, // kolicina
	periodText; // obdobje

	private LinearLayout cmdDodajZdraviloZdravilo,
	cmdDodajZdraviloInterval,
	cmdDodajZdraviloKolicina,
	cmdDodajZdraviloObdobje,
	cmdDodajZdraviloDodaj;

	/**
	 * The current index of each wheel is read directly as hour of day and minute, so the labels
	 * must stay in order from 00.
	 */
	private Ura wvUrniKazalec, wvMinutniKazalec;

	private AnalyticsTracker trk;

	/**
	 * Stores the new reminder and arms its alarm. The first reminder is today at the wheels' hour
	 * and minute, or tomorrow if that time has passed; its create time is the same instant.
	 */
	void save() {
		// The notice holds whatever the pickers wrote during this visit, or is null-cleared state
		// if none ran.
		Notice input = app.getNotice();
		// When UrediOpozorilo.validateReminder rejects the notice, the method returns before
		// anything is scheduled or stored, and the screen stays open.
		if (!UrediOpozorilo.validateReminder(this, input)) {
			return;
		}

		// Starts from the current instant, so the date, seconds and milliseconds stay as they are
		// now and only the hour and minute are replaced.
		Calendar fireTime = Calendar.getInstance();
		fireTime.set(Calendar.HOUR_OF_DAY, wvUrniKazalec.getTrenutniIndex());
		fireTime.set(Calendar.MINUTE, wvMinutniKazalec.getTrenutniIndex());
		long firstTime = fireTime.getTimeInMillis();

		// 86400000 ms is one day. At 14:30:20 with the wheels on 09:15, fireTime is today
		// 09:15:20, already past, so it moves to tomorrow 09:15:20. Wheels on 18:00 keep today
		// 18:00:20. Wheels left on the current minute give a time at or a few milliseconds behind
		// now, so that reminder can land tomorrow.
		if (firstTime < System.currentTimeMillis()) {
			firstTime += 86400000;
		}

		AlarmScheduler.schedule(getApplicationContext(), firstTime, firstTime);

		// The store is opened just for this insert and closed straight after, so no handle
		// outlives the method.
		AlertStore alertStore = new AlertStore(this);
		alertStore.open();
		alertStore.insert(input.getTitle(), input.getQuantity(), input.getInterval(), input.getExpireTime(), firstTime, 0, firstTime, 0, 0);
		alertStore.close();

		// The notice is cleared before finishing, so the next screen that reads it starts empty.
		app.setNotice(null);
		finish();
	}

	/**
	 * Warns once, on the first add, that reminders are added at the user's own risk.
	 */
	private void showWarningDialog() {
		Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dialog_napovedi);
		// Set after setContentView so the dialog spans the screen width and grows only as tall as
		// its text.
		dlg.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Tapping outside closes it as well, so the button is not the only way out.
		dlg.setCanceledOnTouchOutside(true);

		TextView naslov = (TextView) dlg.findViewById(R.id.txtDialogNapovediNaslov);
		naslov.setText("Opozorilo");
		TextView napoved = (TextView) dlg.findViewById(R.id.txtDialogNapovediVsebina);
		napoved.setText(getString(R.string.opozoriloDodajanjeLastnaOdgovornost));
		Button ok = (Button) dlg.findViewById(R.id.cmdDialogNapovediZapri);
		ok.setText("Razumem");
		ok.setOnClickListener(new DodajOpozoriloCancelListener(this, dlg));

		dlg.show();
	}

	/**
	 * Fills both wheels with two-digit labels and points them at the current time. It must run
	 * after setContentView because it finds the wheels by id. Label "07" sits at index 7, which
	 * save reads back as hour 7.
	 */
	private void setupTimeWheels() {
		String[] hours = new String[24];
		// Pads single digits: 5 becomes "05", and 12 stays "12".
		for (int i = 0; i < 24; i++)
			hours[i] = (i < 10 ? "0" : "") + i;
		String[] minutes = new String[60];
		for (int i = 0; i < 60; i++)
			minutes[i] = (i < 10 ? "0" : "") + i;

		wvUrniKazalec = (Ura) findViewById(R.id.Ura);
		wvMinutniKazalec = (Ura) findViewById(R.id.Minuta);

		// The wheels start at the current time; index equals the hour or minute shown.
		Calendar now = Calendar.getInstance();
		wvUrniKazalec.setSteviloVidnih(3);
		wvUrniKazalec.setStevila(hours);
		wvUrniKazalec.setTrenutni(now.get(Calendar.HOUR_OF_DAY));

		wvMinutniKazalec.setSteviloVidnih(3);
		wvMinutniKazalec.setStevila(minutes);
		wvMinutniKazalec.setTrenutni(now.get(Calendar.MINUTE));
	}

	/**
	 * Finds the rows and labels, wires the clicks, sets up the name marquee and trims the action
	 * bar. It must run after setContentView. The four picker rows share this activity's onClick,
	 * while the add row gets its own listener.
	 */
	private void bindViews() {
		cmdDodajZdraviloZdravilo = (LinearLayout) findViewById(R.id.cmdDodajZdraviloZdravilo);
		cmdDodajZdraviloInterval = (LinearLayout) findViewById(R.id.cmdDodajZdraviloInterval);
		cmdDodajZdraviloKolicina = (LinearLayout) findViewById(R.id.cmdDodajZdraviloKolicina);
		cmdDodajZdraviloObdobje = (LinearLayout) findViewById(R.id.cmdDodajZdraviloObdobje);
		cmdDodajZdraviloDodaj = (LinearLayout) findViewById(R.id.cmdDodajZdraviloDodaj);

		titleView = (TextView) findViewById(R.id.txtDodajZdraviloImeZdravila);
		intervalText = (TextView) findViewById(R.id.txtDodajZdraviloInterval);
		quantityText = (TextView) findViewById(R.id.txtDodajZdraviloKolicina);
		periodText = (TextView) findViewById(R.id.txtDodajZdraviloObdobje);

		cmdDodajZdraviloZdravilo.setOnClickListener(this);
		cmdDodajZdraviloInterval.setOnClickListener(this);
		cmdDodajZdraviloKolicina.setOnClickListener(this);
		cmdDodajZdraviloObdobje.setOnClickListener(this);
		cmdDodajZdraviloDodaj.setOnClickListener(new DodajOpozoriloClickListener(this));

		// Marquee for long medicine names
		titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee scroll forever.
		titleView.setMarqueeRepeatLimit(-1);
		// A marquee only runs while its view is focused or selected, so the view must be able to
		// take focus.
		titleView.setFocusable(true);
		titleView.setFocusableInTouchMode(true);
		// Horizontal scrolling keeps the name on one line so that it overflows sideways for the
		// marquee.
		titleView.setHorizontallyScrolling(true);

		ActionBar abc = (ActionBar) findViewById(R.id.actionBarDodajZdravilo);
		abc.hideZdravila();
		abc.hideZemljevid();
		// Clicks on the home icon come to onClick, where they arrive with the id R.id.domov.
		abc.setDomovClickListener(this);
	}

	/**
	 * Opens the picker for the tapped row, or leaves the screen on home. The dismiss listener is
	 * attached just after show(), which works because a dismissal can only come from a later user
	 * action on the UI thread.
	 */
	public void onClick(View v) {
		// Ids that are not listed here fall through and do nothing.
		switch (v.getId()) {
		case R.id.cmdDodajZdraviloZdravilo:
			MedicineDialog md = new MedicineDialog(DodajOpozorilo.this);
			md.show();
			md.setOnDismissListener(new DodajOpozoriloTitleDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloInterval:
			IntervalDialog id = new IntervalDialog(DodajOpozorilo.this);
			id.show();
			id.setOnDismissListener(new DodajOpozoriloIntervalDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloKolicina:
			QuantityDialog qd = new QuantityDialog(DodajOpozorilo.this);
			qd.show();
			qd.setOnDismissListener(new DodajOpozoriloQuantityDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloObdobje:
			PeriodDialog pd = new PeriodDialog(DodajOpozorilo.this);
			pd.show();
			pd.setOnDismissListener(new DodajOpozoriloPeriodDismissListener(this));
			break;
		case R.id.domov: // home icon of the action bar
			// Leaving without saving discards the half-filled notice before
			// ActivityTracker.finishAll runs.
			app.setNotice(null);
			ActivityTracker.finishAll();
			break;
		}
	}

	/**
	 * Sets up the window and layout, resets the shared notice, binds the views and wheels, and
	 * shows the one-time warning.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dodaj_zdravilo);

		// The cast throws ClassCastException unless the application object is a
		// VelleDorGlobalniApp.
		app = (VelleDorGlobalniApp) getApplicationContext();
		// A new reminder starts from an empty form, not from a notice left by an earlier screen.
		app.setNotice(null);

		// Views are bound before the wheels are set up and before the warning dialog can show.
		bindViews();
		setupTimeWheels();

		trk = new AnalyticsTracker(this, "dodajOpozorilo");
		// Pairs with the unregister call in onDestroy.
		ActivityTracker.register(this);

		// The same flag as Kontracepcija, so the warning shows once for both screens.
		SettingsEditor se = new SettingsEditor(this);
		// The flag is set before the dialog is shown, so leaving without tapping the button still
		// keeps the warning from appearing again.
		if (se.isMedicineNotTaken()) {
			se.setMedicineTaken();
			showWarningDialog();
		}
	}

	@Override
	protected void onDestroy() {
		// The tracker call and the unregister both run before super.onDestroy.
		trk.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
}
