/*
 * Edits an existing contraception reminder. onCreate reads the contraception and reminder from the
 * application object, shows the name and notes, sets the hour and minute wheels from the
 * reminder's next intake, and looks up the medicine's position in an XML list. Picking a medicine
 * or notes opens a dialog whose dismiss listener is given this activity. Saving cancels the old
 * alarm, deletes the stored row, schedules the chosen time, inserts a new daily row, then finishes
 * and clears the shared contraception. Both shared values must be set before this screen starts,
 * because onCreate and setupTimeWheels dereference them without checks.
 */
package velleDor.namespace;

import app.test.ActionBar;
import app.test.Ura;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Contraception;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.dialogs.ContraceptionDialog;
import velleDor.namespace.dialogs.NotesDialog;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.tracking.ActivityTracker;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UrediKontracepcijo extends Activity implements android.view.View.OnClickListener {

	VelleDorGlobalniApp app; 
	/**
	 * The same object the application holds at creation; restoreSelection overwrites its id with
	 * the name's list position.
	 */
	private Contraception selection;
	/**
	 * Its next intake seeds the wheels, its next intake and create time identify the alarm to
	 * cancel, and its id names the stored row to delete.
	 */
	private Reminder reminderSettings;
	private AnalyticsTracker screenTracker;
	
	//	Form items 
	private LinearLayout cmdPickMedicine, cmdSubmit, cmdNotes;
	private Ura wvTime, wvMinutes;
	
	
	TextView txtMedicine, txtNotes;
		
	
	/**
	 * Collects every TEXT event of the XML list in document order and returns the position of the
	 * first entry equal to elem; for texts A, B, C and elem "B" the result is 1.
	 */
	private int medicineIndexInArray(String elem) throws IOException, XmlPullParserException {
		//	Read the array of medicine
		List<String> names  =new ArrayList<String>();
		XmlResourceParser xpp = getResources().getXml(R.xml.kontracepcija_zdravila_seznam);
		// Moves past the start-document event so the loop starts on real content.
		xpp.next();
			int eventType = xpp.getEventType();
		    while (eventType != XmlPullParser.END_DOCUMENT) {
		 			if(eventType == XmlPullParser.TEXT) {
		 					names.add(xpp.getText());
		 			}
		 			eventType = xpp.next();
		 	}
		    for (int i = 0; i < names.size(); i++) {
		    	if (names.get(i).equals(elem)) return i;
		    }
		
		// An unmatched or null name gets 0, the same index as the first entry.
		return 0;
	}

	private void restoreSelection() {
		try {
			// If parsing throws, the stack trace is printed and the id keeps its previous value.
			selection.setId(this.medicineIndexInArray(selection.getName()));
		} catch (XmlPullParserException e) {
		
			e.printStackTrace();
		} catch (IOException e) {
		
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void setupTimeWheels() {
		String[] hours = new String[24];
		// Labels are zero-padded, so 7 becomes "07"; each label's index equals its number, which
		// lets onClick read the wheel index back directly as the hour or minute.
		for (int i = 0; i < 24; i++) {
			//	Prepend 0 for < 10 digit numbers
			if (i < 10)
				hours[i] = "0" + i;
			else
			hours[i] = "" + i;
		}
		
		String[] minutes = new String[60];
		for (int i = 0; i < 60; i++) {
			if (i < 10)
				minutes[i] = "0" + i;
			else
				minutes[i] = "" + i;
		}
		
		wvTime = (Ura) findViewById(R.id.Ura);
        wvMinutes = (Ura) findViewById(R.id.Minuta);
        
        wvTime.setSteviloVidnih(3);
        wvTime.setStevila(hours);
        wvMinutes.setSteviloVidnih(3);
        wvMinutes.setStevila(minutes);
        
        // Starts the wheels at the next intake's clock time; an intake at 13:05 selects indexes 13
        // and 5.
        Calendar dt = Calendar.getInstance();
    	dt.setTimeInMillis(reminderSettings.getNextIntake());
    	int timeHour = dt.get(Calendar.HOUR_OF_DAY);
    	int timeMinute = dt.get(Calendar.MINUTE);
    	
    	wvTime.setTrenutni(timeHour);
        wvMinutes.setTrenutni(timeMinute);
	}
	
	private void closeScreen() {
		finish();
	}
	
	/**
	 * Drops the shared reminder and contraception and resets the activity tracker.
	 */
	protected void clearSelection() {
		//	Clear all now not needed items from session
				app = (VelleDorGlobalniApp) getApplicationContext();	
				app.setReminder(null);
				app.setContraception(null);
				
				ActivityTracker.reset();
			}

	@Override
	public void onClick(View v) {
	switch (v.getId()) {
	case R.id.cmdKontracepcijaIzberiKontracepcijo:
		ContraceptionDialog cs = new ContraceptionDialog(UrediKontracepcijo.this);
		cs.show();
		cs.setOnDismissListener(new UrediKontracepcijoMedicineDismissListener(this));
		break;
	case R.id.btnNastavi:
		
		// Saving does nothing once the shared contraception has been cleared.
		if (app.getContraception() != null) {
		
			//	Update the alarm - delete and insert new
			AlarmScheduler.cancel(getApplicationContext(), reminderSettings.getNextIntake(),  reminderSettings.getCreateTime());
			
			AlertStore alertStore = new AlertStore(this);
			alertStore.open();
			long nextFireTime;
			long finalTime, finalEndTime;
			//	Set alarm
			Calendar fireTime 	= Calendar.getInstance();
			
			// The old row is deleted before the insert below, so an edit replaces the reminder
			// rather than adding a second one.
			alertStore.deleteById(reminderSettings.getId());
			finalTime  = reminderSettings.getNextIntake();
			finalEndTime = reminderSettings.getCreateTime();
			

			// Only hour and minute change; the date, seconds and milliseconds stay those of the
			// current moment.
			fireTime.set(Calendar.HOUR_OF_DAY, wvTime.getTrenutniIndex());
			fireTime.set(Calendar.MINUTE, wvMinutes.getTrenutniIndex());
			nextFireTime = fireTime.getTimeInMillis();
			// A time already passed today moves a day ahead: at 20:00, choosing 08:00 fires at
			// 08:00 tomorrow.
			if (nextFireTime < System.currentTimeMillis()) {
				nextFireTime += 86400000;
			}
			
			//	End time is ten years after the selected time
			fireTime.set(Calendar.YEAR, fireTime.get(Calendar.YEAR) + 10);
			// Taken from fireTime, which was not shifted by the day above, so the end is ten years
			// after today's chosen time.
			finalEndTime = fireTime.getTimeInMillis();
			finalTime = nextFireTime;
			
			AlarmScheduler.schedule(getApplicationContext(),nextFireTime, nextFireTime);

			//	Insert into tables
			alertStore.insert(app.getContraception().getName(), app.getContraception().getDescription(), 86400000, finalEndTime, finalTime, 0, nextFireTime, 1, 1);
			alertStore.close();
			app.setReminder(null);
		
			// Finish and return to original activity
			closeScreen();
			// finish() does not stop this method, so the contraception is still cleared after
			// closeScreen.
			app.setContraception(null);
		}
		break;
	case R.id.cmdKontracepcijaOpombe:
		NotesDialog nd = new NotesDialog(UrediKontracepcijo.this);
		nd.show();
		nd.setOnDismissListener(new UrediKontracepcijoNoteDismissListener(this));
		break;	
	}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.uredi_kontracepcijo);
		
		app = (VelleDorGlobalniApp) getApplicationContext();
		selection = app.getContraception();
		reminderSettings = app.getReminder();
	
		
//		Map views to signals
		cmdPickMedicine = (LinearLayout) findViewById(R.id.cmdKontracepcijaIzberiKontracepcijo);
		cmdSubmit 		= (LinearLayout) findViewById(R.id.btnNastavi);
		cmdNotes		= (LinearLayout) findViewById(R.id.cmdKontracepcijaOpombe);
		
		txtMedicine		= (TextView) findViewById(R.id.txtKontracepcija);
		txtNotes 		= (TextView) findViewById(R.id.txtKontracepcijaOpombe);
//		Populate views with current settings
		txtMedicine.setText(selection.getName());
		txtNotes.setText(selection.getDescription());
		
		cmdPickMedicine.setOnClickListener(UrediKontracepcijo.this);
		cmdSubmit.setOnClickListener(UrediKontracepcijo.this);
		cmdNotes.setOnClickListener(UrediKontracepcijo.this);
		
		// Needs reminderSettings, so it must follow the assignments above.
		setupTimeWheels();
		restoreSelection();
		
		//	Finally, track this screen
		screenTracker = new AnalyticsTracker(this, "urediOpozorilo");
		
		/* ____________________________________________________ ACTION BAR */
		ActionBar abc = (ActionBar) findViewById(R.id.actionBarUrediKontracepcijo);
		abc.hideZdravila();
		abc.hideZemljevid();
		abc.setDomovClickListener(new UrediKontracepcijoClickListener(this));
		//	Register this activity to monitor if it should terminate itself
		ActivityTracker.register(this);
	}
	
	protected void onDestroy() {
		screenTracker.startSession();
		super.onDestroy();
	}
}
