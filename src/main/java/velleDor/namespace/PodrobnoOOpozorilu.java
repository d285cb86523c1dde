/*
 * Lists each stored medicine intake from IntakeDatabase as a row showing the medicine name and the
 * intake time, and a tapped row opens a dialog with that record's extra text. Leaving the screen
 * through back or through returnToMain deletes every intake record before the screen closes.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Vector;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.storage.IntakeDatabase;
import velleDor.namespace.storage.IntakeRecord;

public class PodrobnoOOpozorilu extends Activity {
	private AnalyticsTracker tracker;

	private void setupActionBar() {
		ActionBar aBar = (ActionBar) findViewById(R.id.aBarPodrobno);

		aBar.hideZdravila();
		aBar.hideZemljevid();

		/* OnClickListener za "Domov" ikono */
		aBar.setDomovClickListener( new OpozoriloActionBarListener( this ) );

	}

	/**
	 *  Izbira gumba Zapri
	 */
	private void setupCloseButton() {
		((Button) findViewById(R.id.cmdZapriPodrobno)).setOnClickListener( new CloseButtonListener( this ) );
	}

	/**
	 *  Naloži in izriše vsa opozorila
	 */
	private void loadOpozorila() {
		// Inflates one txtseznam row per record and adds that row's txtSeznam container to
		// vsaOpozorila, in the order getIntakes returns them. The database is closed only after
		// all rows are built.
		LinearLayout layout = (LinearLayout) findViewById(R.id.vsaOpozorila);
		IntakeDatabase db = new IntakeDatabase(this);
		db.open();
		Vector<IntakeRecord> intakes = db.getIntakes();

		for (int i = 0; i < intakes.size(); i++) {

			View row = getLayoutInflater().inflate(R.layout.txtseznam, null);
			LinearLayout txtZdravilo = (LinearLayout) row
					.findViewById(R.id.txtSeznam);
			TextView imeView = (TextView) row.findViewById(R.id.txtSeznamIme);
			imeView.setText(intakes.get(i).getMedicineName());

			TextView podatkiView = (TextView) row.findViewById(R.id.txtSeznamPodatki);

			Calendar cal = Calendar.getInstance();
			// The stored time is a millisecond count held as a string. A non-numeric value throws
			// NumberFormatException, which this method does not catch.
			cal.setTimeInMillis(Long.parseLong(intakes.get(i).getTime()));

			// The date is day, month and year separated by backslashes, with 1 added to the month
			// because Calendar months start at 0. Only the minute gets a leading zero: hour 9 and
			// minute 7 show as 9:07, and the hour is never padded.
			if (cal.get(Calendar.MINUTE) < 10) {
				podatkiView.setText(cal.get(Calendar.DATE) + "\\"
						+ (cal.get(Calendar.MONTH) + 1) + "\\" + cal.get(Calendar.YEAR)
						+ " " + cal.get(Calendar.HOUR_OF_DAY) + ":0"
						+ cal.get(Calendar.MINUTE));
			} else {
				podatkiView.setText(cal.get(Calendar.DATE) + "\\"
						+ (cal.get(Calendar.MONTH) + 1) + "\\" + cal.get(Calendar.YEAR)
						+ " " + cal.get(Calendar.HOUR_OF_DAY) + ":"
						+ cal.get(Calendar.MINUTE));
			}

			// The listener receives the whole list and this row's index, so it can pick the record
			// for showOpozoriloDialog.
			txtZdravilo.setOnClickListener( new OpozoriloItemClickListener( this, intakes, i ) );

			layout.addView(txtZdravilo);
		}

		db.close();
	}

	@Override
	public void onBackPressed() {
		// Back deletes every intake record before closing, as returnToMain does.
		clearOpozorila();
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.podrobno_o_opozorilu);
		loadOpozorila();

		setupCloseButton();
		setupActionBar();
		tracker = new AnalyticsTracker(this, "vzetaZdravila");
	}

	@Override
	protected void onDestroy() {
		tracker.startSession();
		super.onDestroy();
	}

	/**
	 *  Vrnitev na domačo aktivnost
	 */
	protected void returnToMain() {
		clearOpozorila();
		Intent uvod = new Intent();
		uvod.setClass(this, MainActivity.class);
		startActivity(uvod);

		finish();
	}

	/**
	 * Prikažemo pogovorno okno z opozorilom
	 */
	protected void showOpozoriloDialog(IntakeRecord opozorilo) {
		final Dialog podrobno = new Dialog(this);
		podrobno.requestWindowFeature(Window.FEATURE_NO_TITLE);
		podrobno.setContentView(R.layout.dialog_podrobno_o_opozorilu);
		podrobno.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		podrobno.setCanceledOnTouchOutside(true);

		((TextView) podrobno.findViewById(R.id.txtDialogNapovediNaslov))
				.setText(opozorilo.getMedicineName());

		TextView vsebina = (TextView) podrobno
				.findViewById(R.id.txtDialogNapovediVsebina);
		vsebina.setText(opozorilo.getExtra());
		vsebina.setTextAppearance(this, R.style.vsebinaText);

		//Button za zapri
		((Button) podrobno.findViewById(R.id.cmdDialogNapovediZapri))
				.setOnClickListener( new DialogCloseListener( this, podrobno ) );

		podrobno.show();
	}

	/**
	 * Počisti vsa obstoječa opozorila
	 */
	protected void clearOpozorila() {
		// Removes every intake row in the database, not only the rows shown. onBackPressed and
		// returnToMain both call it.
		IntakeDatabase db = new IntakeDatabase(this);
		db.open();
		db.deleteAll();
		db.close();
	}

}
