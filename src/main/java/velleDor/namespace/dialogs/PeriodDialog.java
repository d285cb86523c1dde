/*
 * Asks for a number of days and turns it into a notice expiry time at 23:59, that many days from
 * today. savePeriod returns true only for a whole number of at least 1, and onClick dismisses only
 * then. Invalid input therefore keeps the dialog open and shows an error toast. onCreate sets the
 * app field used by the save and Back paths, and prefills the field with the days left until the
 * stored expiry. Back clears the confirmed flag without saving.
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
import android.widget.Toast;

import java.util.Calendar;

import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.R;
import velleDor.namespace.core.Notice;

public class PeriodDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private Button confirmButton;
	EditText daysEdit;
	VelleDorGlobalniApp app;
	
	public PeriodDialog(Context context) {
		super(context);
		this.context = context;
	}

	private boolean savePeriod() {
		// The value stays -1 when parsing fails, so empty or non-numeric input takes the error
		// branch just like zero or a negative count.
		int dni = -1;
		boolean saved = false;
		try {
			dni = Integer.parseInt(daysEdit.getText().toString());
		} catch(Exception e) {
		}
		
		if(dni >= 1) {
			//Potreben je nov izračun in shranjevanje
			Calendar c		= Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 00);
			c.set(Calendar.MILLISECOND, 00);
			
			// The 24L keeps the product in long. In int, 25 days would already be 2,160,000,000 ms
			// and overflow. For example, dni = 3 moves today's 23:59:00 forward by 259,200,000 ms.
			c.setTimeInMillis(c.getTimeInMillis() + dni * 24L * 60 * 60 * 1000);
			
			if(app.getNotice() != null) {
				app.setSummary(dni + ((dni == 1) ? " dan" : " dni"));
				app.setConfirmed(true);
				app.getNotice().setExpireTime(c.getTimeInMillis());
			} else {
				Notice n = new Notice();
				app.setSummary(dni + ((dni == 1) ? " dan" : " dni"));
				app.setNotice(n);
				app.setConfirmed(true);
				app.getNotice().setExpireTime(c.getTimeInMillis());
			}
			
			//zapri
			saved	= true;
			
		} else {
			//Ponovi prompt na uporabniku, da vne obdobje
			Toast.makeText(context, context.getString(R.string.errDatumPremali), Toast.LENGTH_LONG).show();
		}
		return saved;
	}
	
	@Override
	public void onBackPressed() {
		app.setConfirmed(false);
		this.dismiss();
	}
	
	@Override
	public void onClick(View v) {
		//Shrani in zapri
		if(v.getId() == R.id.btnNastavi) {
			if(savePeriod() == true) {
				this.dismiss();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.izberi_obdobje);
		
		app = (VelleDorGlobalniApp) context.getApplicationContext();
		
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		// A touch outside cancels the dialog without going through onBackPressed, so the confirmed
		// flag is left as it was.
		setCanceledOnTouchOutside(true);
		
		confirmButton	= (Button) findViewById(R.id.btnNastavi);
		confirmButton.setOnClickListener(this);
		
		daysEdit	= (EditText) findViewById(R.id.steviloDniTxt);
		daysEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		daysEdit.postDelayed(new PeriodFocusRunnable(this, imm), 100);
		
		VelleDorGlobalniApp app		= (VelleDorGlobalniApp)context.getApplicationContext();
		
		if(app.getNotice() != null) {
			// An expire time of -1 or below means no deadline is set.
			if(app.getNotice().getExpireTime() > -1) {
				Calendar now		= Calendar.getInstance();
				now.set(Calendar.HOUR_OF_DAY, 23);
				now.set(Calendar.MINUTE, 59);
				now.set(Calendar.SECOND, 00);
				now.set(Calendar.MILLISECOND, 00);
				
				// Both times sit at 23:59:00.000, so reopening on the day of saving gives back the
				// saved count: 3 days ahead shows 3. Division truncates toward zero, and a past
				// expiry gives zero or a negative number.
				long totalDays		= (app.getNotice().getExpireTime() - now.getTimeInMillis()) / (24 * 60 * 60 * 1000);
				daysEdit.setText("" + (int)totalDays);
			}
		}
	}
}
