/*
 * Screen launched from a notification and built on the shared dialog_alert layout. onCreate fills
 * in the title and message and relabels the yes and no buttons, whose listeners call back into
 * this activity. The calendar button goes through openCalendar, which starts the calendar before
 * finishing this screen. The notice is therefore replaced by the calendar rather than left beneath
 * it.
 */
package velleDor.namespace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import velleDor.namespace.fragments.MenstrualniKoledar;

/**
 * Opened from the fertile-days notification. It repeats the notice; the first button opens the
 * menstrual calendar, the second only closes this screen.
 */
public class PrikaziOpozoriloPlodniDnevi extends Activity {

	/**
	 * Opens the menstrual calendar and closes this notice.
	 */
	void openCalendar() {
		Intent intent = new Intent();
		intent.setClass(this, MenstrualniKoledar.class);
		startActivity(intent);
		// Finishing right after startActivity means Back from the calendar does not return to this
		// notice.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dialog_alert);

		((TextView) findViewById(R.id.txtAlertNaslov)).setText(getString(R.string.app_name));
		((TextView) findViewById(R.id.txtAlertVsebina)).setText(getString(R.string.strPredVamiSo3PlodniDnevi));

		// The layout's yes and no buttons are reused here, so only their text and listeners
		// change.
		Button potrdi = (Button) findViewById(R.id.btnAlertDa);
		potrdi.setText(getString(R.string.plodniDneviOdpriKoledar));
		potrdi.setOnClickListener(new PrikaziOpozoriloOpenCalendarClickListener(this));

		Button zapri = (Button) findViewById(R.id.btnAlertNe);
		zapri.setText(getString(R.string.zapri));
		zapri.setOnClickListener(new PrikaziOpozoriloCloseClickListener(this));
	}
}
