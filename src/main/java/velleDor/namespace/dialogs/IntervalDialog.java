/*
 * Reuses the contraception layout to collect an hour count, swapping in a new header and making
 * the text field numeric. onCreate must run first, because it sets the app field that saveInterval
 * and onBackPressed read. The field is prefilled with the stored interval converted back to whole
 * hours. A delayed runnable then focuses the field and opens the keyboard. The button always
 * dismisses after saveInterval, whether or not the input was accepted. Back clears the confirmed
 * flag without saving.
 */
package velleDor.namespace.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Notice;

/**
 * Asks for a reminder interval in whole hours and stores it on the app-wide notice in
 * milliseconds, through setInterval.
 */
public class IntervalDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Button confirmButton;
	EditText hoursEdit;
	private VelleDorGlobalniApp app;
	
	public IntervalDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Integer division turns the stored milliseconds back into whole hours, so 9,000,000 ms shows
	 * as 2. An interval of -1 marks none set and leaves the field untouched.
	 */
	private void showCurrentInterval() {
		VelleDorGlobalniApp app	= (VelleDorGlobalniApp)context.getApplicationContext();
		
		if(app.getNotice() != null) {
			if(app.getNotice().getInterval() != -1) {
				long msInterval		= app.getNotice().getInterval();
				long hoursInterval	= msInterval / (60 * 60 * 1000);
				hoursEdit.setText("" + hoursInterval);
			}
		}
	}
	
	private void saveInterval() {
		try {
			int hours		= Integer.parseInt(hoursEdit.getText().toString());
			// The interval is kept as int milliseconds and must move each reminder forward, so only
			// 1 to 596 hours are taken; any other count is refused like non-numeric input.
			if(hours < 1 || hours > Integer.MAX_VALUE / (60 * 60 * 1000))
				throw new NumberFormatException("" + hours);
			// The summary wording follows the count, with separate forms for 1, for 2, for 3 and
			// 4, and for 5 or more. For example, 5 gives "Vsakih 5 ur".
			String summary	= "";
			
			if(hours == 1) {
				summary	= "Vsako uro";
			} else if(hours == 2) {
				summary	= "Vsaki " + hours + " uri";
			} else if(hours == 3 || hours == 4) {
				summary	= "Vsake " + hours + " ure";
			} else {
				summary	= "Vsakih " + hours + " ur";
			}
			
			// An existing notice is updated in place; otherwise a new Notice is created, given the
			// interval and stored on the app.
			if(app.getNotice() != null) {
				app.getNotice().setInterval(hours * 60 * 60 * 1000);
				app.setSummary(summary);
				app.setConfirmed(true);
			} else {
				Notice notice = new Notice();
				notice.setInterval(hours * 60 * 60 * 1000);
				app.setNotice(notice);
				app.setSummary(summary);
				app.setConfirmed(true);
			}
		} catch(Exception e) {
			// Empty, non-numeric or out-of-range input stores nothing and leaves the confirmed flag
			// unchanged.
			Toast.makeText(context, "Vnesite število ur.", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onBackPressed() {
		app.setConfirmed(false);
		this.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		//Shrani in zapri
		saveInterval();
		this.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.izberi_kontracepcijo);

		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		app = (VelleDorGlobalniApp) context.getApplicationContext();
		
		confirmButton	= (Button) findViewById(R.id.btnNastavi);
		hoursEdit		= (EditText) findViewById(R.id.imeKontracepcijeTxt);
		// Any failure while setting up the header, the input type or the keyboard is shown as a
		// toast. Setup then continues with showCurrentInterval.
		try{
			TextView txtSkupina	= (TextView) findViewById(R.id.txtKontracepcijaNaslov);
			String header		= context.getResources().getString(R.string.izberiIntervalNaslov);
			txtSkupina.setText(header);
			hoursEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			hoursEdit.postDelayed(new IntervalFocusRunnable(this, imm), 100);
		} catch (Exception e) {
			Toast.makeText(context, "Napaka: " + e.toString(), Toast.LENGTH_LONG).show();
		}
		//2. Prebran trenutni interval
		showCurrentInterval();
		
		confirmButton.setOnClickListener(this);
	}
}
