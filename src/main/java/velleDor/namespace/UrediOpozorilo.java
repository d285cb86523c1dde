/*
 * Edits an existing medicine reminder. onCreate reads the reminder from the application object and
 * binds the form. fillForm shows the reminder's values and copies them into a new Notice stored in
 * the application object, and setupTimeWheels sets the wheels to the next intake. Each field row
 * opens a dialog with a dismiss listener given this activity. The save row calls saveReminder,
 * which checks the shared Notice with validateReminder, cancels the old alarm, deletes the old
 * row, schedules the chosen time and inserts a row from the Notice before finishing.
 */
package velleDor.namespace;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Vector;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Notice;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.dialogs.IntervalDialog;
import velleDor.namespace.dialogs.MedicineDialog;
import velleDor.namespace.dialogs.PeriodDialog;
import velleDor.namespace.dialogs.QuantityDialog;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.tracking.ActivityTracker;

public class UrediOpozorilo extends Activity implements android.view.View.OnClickListener {
	
	
	/**
	 * Prefixes R.string.errIzberi, separates items with ", " except the last two, which are joined
	 * by R.string.in, and ends with a period; for A, B, C this gives prefix + "A, B" + in + "C.",
	 * for one item prefix + "A.", and for none prefix + ".".
	 */
	static String buildMissingFieldsMessage(Context context, Vector<String> missingFields) {
			String error = new String();
			
			error += context.getString(R.string.errIzberi);
			
			for (int i = 0; i < missingFields.size(); i++) {
				error += missingFields.get(i);
				// No comma after the second-to-last item, which gets the joining word instead, or
				// after the last, which gets the period.
				if (i != missingFields.size() - 2 && i != missingFields.size() - 1)
					error += ", ";
				if (i == missingFields.size() - 2)
					error += context.getString(R.string.in);
			}
			
			error += "."; 		//	Attach a final period
			
			return error;
		}	
	
	private void fillForm() {
		// Built from the reminder and stored in the application object at the end, so saving
		// without touching any dialog still passes validation with the reminder's own values.
		Notice n = new Notice();
		
		// The interval is in milliseconds. For example, 28800000 / 3600000 = 8 hours.
		// Integer division truncates, so anything under an hour gives 0 and falls to the last
		// branch.
		int interval = reminderSettings.getInterval() / 3600000;
		int days;
		
		//	Slovenian needs a different word form depending on the number
		String intervalString;
		// Examples: 2 gives "Vsaki 2 uri", 4 gives "Vsake 4 ure", and 0 or 5 take the last form.
		if (interval == 1) 
			intervalString = "Vsako uro";
		else if (interval == 2)
			intervalString = "Vsaki " + interval + " uri";
		else if (interval == 3 || interval == 4)
			intervalString = "Vsake " + interval + " ure";
		else
			intervalString = "Vsakih " + interval + " ur";
		
		
		txtDodajZdraviloInterval.setText(intervalString);			
		n.setExpireTime(reminderSettings.getExpireTime());
		
		// Days are counted from 23:59:00 tonight rather than from now.
		Calendar cc = Calendar.getInstance();
		cc.set(Calendar.HOUR_OF_DAY, 23);
		cc.set(Calendar.MINUTE, 59);
		cc.set(Calendar.SECOND, 00);
		cc.set(Calendar.MILLISECOND, 00);
		
		long dayDiff = reminderSettings.getExpireTime() - cc.getTimeInMillis();
		
		// Division truncates toward zero: an expiry 2.5 days after tonight's reference shows 2,
		// and an expiry before it shows 0 or a negative count.
		days = (int) (dayDiff / 86400000);
		String str = "Še "+ days;
		
		// Only exactly 1 takes the singular form; 0 and negative counts use the plural.
		if (days == 1)
			str += " dan";
		else str += " dni";
		txtDodajZdraviloObdobje.setText(str);
		n.setTitle(reminderSettings.getTitle());
		txtDodajZdraviloImeZdravila.setText(n.getTitle());
		n.setInterval(reminderSettings.getInterval());
		txtDodajZdraviloKolicina.setText(reminderSettings.getNote());
		n.setQuantity(reminderSettings.getNote());
		
		((VelleDorGlobalniApp) getApplicationContext()).setNotice(n);
	}
	
	/**
	 * A null title or quantity, or an expire time or interval of -1, counts as missing. A null notice
	 * gets a single generic toast. Returns true only when all four fields are set.
	 */
	static boolean validateReminder(Context context, Notice notice) {
		// Missing names are collected in a fixed order: medicine, quantity, period, interval.
		Vector<String> missingFields = new Vector<String>();
		
		
		if (notice != null) {
			if (notice.getTitle() == null)
				missingFields.add(context.getString(R.string.errIzberiZdravilo));
			if (notice.getQuantity() == null)
				missingFields.add(context.getString(R.string.errIzberiKolicina));
			if (notice.getExpireTime() == -1)
				missingFields.add(context.getString(R.string.errIzberiObdobje));
			if (notice.getInterval() == - 1)
				missingFields.add(context.getString(R.string.errIzberiInterval));
			
			if (missingFields.size() == 0)
				return true;
			else {
				// Every missing field is reported in one toast built by buildMissingFieldsMessage.
				Toast.makeText(context, buildMissingFieldsMessage(context, missingFields), Toast.LENGTH_LONG).show();
				return false;
			}
		}
		else {
			Toast.makeText(context, context.getString(R.string.errNicNiIzbrano), Toast.LENGTH_LONG).show();
			return false;
		}
	}
	
	/**
	 * The shared application object; saveReminder reads the Notice from it and clearSession clears
	 * it.
	 */
	VelleDorGlobalniApp app;

	private LinearLayout cmdDodajZdraviloZdravilo,
	cmdDodajZdraviloInterval,
	cmdDodajZdraviloKolicina,
	cmdDodajZdraviloObdobje;
	
	private Ura wvUrniKazalec, wvMinutniKazalec;
	
	TextView txtDodajZdraviloImeZdravila,
	txtDodajZdraviloInterval,
	txtDodajZdraviloKolicina,
	txtDodajZdraviloObdobje;
	
	private TextView txtDodajZdraviloPotrditev;
	
	private LinearLayout cmdDodajZdraviloDodaj;
	
	private ImageView imgDodajZdraviloGumbPotrdi;
	
	private ActionBar abc;
	
	private AnalyticsTracker trk;
	/**
	 * Its next intake seeds the wheels, its next intake and create time identify the alarm to
	 * cancel, and its id names the row to delete.
	 */
	private Reminder reminderSettings;

	/**
	 * Suppresses the warning for the Date.getHours and getMinutes calls below.
	 */
	@SuppressWarnings("deprecation")
	private void setupTimeWheels() {
		wvUrniKazalec = (Ura) findViewById(R.id.Ura);
        wvMinutniKazalec = (Ura) findViewById(R.id.Minuta);        
        String stringi[] = null;
        // Labels "00" to "23" and, below, "00" to "59"; each index equals its number, so
        // saveReminder uses the wheel index directly as hour and minute.
        stringi = new String[24];
        for(int i=0;i<24;i++)
        {
                if(i < 10) stringi[i] = "0" + i;
                else stringi[i] = "" + i;
        }
        String stringiM[] = null;
        stringiM = new String[60];
        for(int i=0;i<60;i++)
        {
                if(i < 10) stringiM[i] = "0" + i;
                else stringiM[i] = "" + i;
        }
       
        
        Calendar cc = Calendar.getInstance();
        cc.setTimeInMillis(reminderSettings.getNextIntake());
        int trenutniurniKazalec = cc.getTime().getHours();
        int trenutniminutniKazalec = cc.getTime().getMinutes();
       
        wvUrniKazalec.setSteviloVidnih(3);
        wvUrniKazalec.setStevila(stringi);
        wvUrniKazalec.setTrenutni(trenutniurniKazalec);
        

        wvMinutniKazalec.setSteviloVidnih(3);
        wvMinutniKazalec.setStevila(stringiM);
        wvMinutniKazalec.setTrenutni(trenutniminutniKazalec);
	}
	
	private void bindViews() {
		//	Binding all of the UI components
		cmdDodajZdraviloZdravilo		= 	(LinearLayout) findViewById(R.id.cmdDodajZdraviloZdravilo);
		cmdDodajZdraviloInterval		= 	(LinearLayout) findViewById(R.id.cmdDodajZdraviloInterval);
		cmdDodajZdraviloKolicina		= 	(LinearLayout) findViewById(R.id.cmdDodajZdraviloKolicina);
		cmdDodajZdraviloObdobje			= 	(LinearLayout) findViewById(R.id.cmdDodajZdraviloObdobje);
		
		txtDodajZdraviloImeZdravila 	= (TextView) findViewById(R.id.txtDodajZdraviloImeZdravila);
		txtDodajZdraviloInterval 	= (TextView) findViewById(R.id.txtDodajZdraviloInterval);
		txtDodajZdraviloKolicina 	= (TextView) findViewById(R.id.txtDodajZdraviloKolicina);
		txtDodajZdraviloObdobje 		= (TextView) findViewById(R.id.txtDodajZdraviloObdobje);
		txtDodajZdraviloPotrditev	= (TextView) findViewById(R.id.txtDodajZdraviloPotrdi);
		
		cmdDodajZdraviloDodaj			= 	(LinearLayout) findViewById(R.id.cmdDodajZdraviloDodaj);
		
		imgDodajZdraviloGumbPotrdi		= (ImageView) findViewById(R.id.imgDodajZdraviloGumbPotrdi);
		// The confirm row's image and label are set here from potrdi_logo and
		// R.string.shraniSpremembe, replacing whatever the layout defines.
		imgDodajZdraviloGumbPotrdi.setImageDrawable(getResources().getDrawable(R.drawable.potrdi_logo));
		txtDodajZdraviloPotrditev.setText(getResources().getString(R.string.shraniSpremembe));
		
		
		//	Event listeners
		cmdDodajZdraviloZdravilo.setOnClickListener(UrediOpozorilo.this);
		cmdDodajZdraviloInterval.setOnClickListener(UrediOpozorilo.this);
		cmdDodajZdraviloKolicina.setOnClickListener(UrediOpozorilo.this);
		cmdDodajZdraviloObdobje.setOnClickListener(UrediOpozorilo.this);
		cmdDodajZdraviloDodaj.setOnClickListener(UrediOpozorilo.this);
		
		//	Marquee
		txtDodajZdraviloImeZdravila.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A repeat limit of -1 makes the marquee repeat indefinitely.
		txtDodajZdraviloImeZdravila.setMarqueeRepeatLimit(-1);
		txtDodajZdraviloImeZdravila.setFocusable(true);
		txtDodajZdraviloImeZdravila.setFocusableInTouchMode(true);
		txtDodajZdraviloImeZdravila.setHorizontallyScrolling(true);
		
		/* ____________________________________________________ UKAZNA VRSTICA
		 *  */
		abc = (ActionBar) findViewById(R.id.actionBarDodajZdravilo);
		abc.hideZdravila();
		abc.hideZemljevid();
		abc.setDomovClickListener(new UrediOpozoriloClickListener(this));
	}
	
	private void closeScreen() {
		this.finish();
	}
	
	/**
	 * A hard reset of this activity's context
	 */
	final void clearSession() {
		app.setReminder(null);
		app.setNotice(null);
		ActivityTracker.reset();
	}
	
	private void saveReminder() {
		// When invalid, validateReminder has already shown the toast and nothing is cancelled or
		// deleted.
		if (!validateReminder(this, app.getNotice())) {
			return;
		}
		Notice input = app.getNotice();
		//	Update the alarm - delete and insert new
		Calendar fireTime = Calendar.getInstance();
		
		// The old alarm is identified by the reminder's previous next intake and create time, so
		// this must run before anything changes.
		AlarmScheduler.cancel(getApplicationContext(), reminderSettings.getNextIntake(), reminderSettings.getCreateTime());
		AlertStore alertStore = new AlertStore(this);
		alertStore.open();
		
		alertStore.deleteById(reminderSettings.getId());
		// The date, seconds and milliseconds stay those of the current moment; only hour and
		// minute come from the wheels.
		fireTime.set(Calendar.HOUR_OF_DAY, wvUrniKazalec.getTrenutniIndex());
		fireTime.set(Calendar.MINUTE, wvMinutniKazalec.getTrenutniIndex());
		long nextFireTime = fireTime.getTimeInMillis();
		
		// A time already passed today moves to tomorrow: at 20:00, choosing 08:00 fires at 08:00
		// the next day.
		if (nextFireTime < System.currentTimeMillis()) {
			nextFireTime += 86400000;
		}
		
		
		AlarmScheduler.schedule(getApplicationContext(), nextFireTime, nextFireTime);
		// Interval, expiry, title and quantity come from the shared Notice, which holds either the
		// dialog edits or the values copied in fillForm.
		alertStore.insert(input.getTitle(), input.getQuantity(), input.getInterval(), input.getExpireTime(), nextFireTime, 0, nextFireTime, 0, 0);
		
		alertStore.close();
		closeScreen();
		
		// finish() does not end this method, so the Notice is still cleared after closeScreen.
		app.setNotice(null);
	}
	
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	public void onClick(View v) {		
		switch(v.getId()) {
		case R.id.cmdDodajZdraviloZdravilo:
			MedicineDialog mt = new MedicineDialog(UrediOpozorilo.this);
			mt.show();
			mt.setOnDismissListener(new UrediOpozoriloMedicineDismissListener(this));
			break;
			
		case R.id.cmdDodajZdraviloObdobje:
			PeriodDialog pd = new PeriodDialog(UrediOpozorilo.this);
			pd.show();
			pd.setOnDismissListener(new UrediOpozoriloPeriodDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloInterval:
			IntervalDialog is = new IntervalDialog(UrediOpozorilo.this);
			is.show();
			is.setOnDismissListener(new UrediOpozoriloIntervalDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloKolicina:
			QuantityDialog qd = new QuantityDialog(UrediOpozorilo.this);
			qd.show();
			qd.setOnDismissListener(new UrediOpozoriloQuantityDismissListener(this));
			break;
		case R.id.cmdDodajZdraviloDodaj:
			// As the last case it needs no break.
			saveReminder();
			
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.dodaj_zdravilo);
		
		app = (VelleDorGlobalniApp) getApplicationContext();
		// Must be set before fillForm and setupTimeWheels, which both read it without a null
		// check.
		reminderSettings = app.getReminder();

		// Views are bound first because fillForm writes into the text views.
		bindViews();
		fillForm();					//	Show the current reminder values
		setupTimeWheels();			//	Prepare the hour and minute wheels

		trk = new AnalyticsTracker(this, "urediOpozorilo");
		//	Register this activity 
		ActivityTracker.register(this);
	}
	
	@Override
	protected void onDestroy() {
		trk.startSession();
		// Undoes the registration from onCreate so the tracker no longer holds this activity.
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
}
