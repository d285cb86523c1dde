package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.core.AnalyticsTracker;

/**
 * Read-only detail screen for the reminder returned by app.getReminder(). Each bind method fills one
 * TextView.
 */
public class PodrobnoOpozorilo extends Activity {

	/**
	 * Ime zdravila
	 */
	private TextView medicineText;
	
	/**
	 * Interval med posameznimi jemanji
	 */
	private TextView intervalText;
	
	/**
	 * Trajanje obdobja v dneh
	 */
	private TextView periodText;
	
	/**
	 * Količina zdravila
	 */
	private TextView quantityText;
	
	/**
	 * Prikazuje, ali opozorilo opozarja ali je v premoru
	 */
	private TextView reminderText;
	
	/**
	 * Datum naslednjega opozorila
	 */
	private TextView nextReminderText;

	
	private AnalyticsTracker tracker;
	
	private void setupViews()
	{
		medicineText      =(TextView) findViewById( R.id.txtPodrobnoZdravilo );
		intervalText      =(TextView) findViewById( R.id.txtPodrobnoInterval );
		periodText        =(TextView) findViewById( R.id.txtPodrobnoObdobje );
		quantityText      =(TextView) findViewById( R.id.txtPodrobnoKolicina );
		reminderText      =(TextView) findViewById( R.id.txtPodrobnoPremor );
		nextReminderText      =(TextView) findViewById( R.id.txtPodrobnoNaslednjeOpozorilo );
		
		VelleDorGlobalniApp app = (VelleDorGlobalniApp) getApplicationContext();
		
		bindMedicine      (app.getReminder() );		
		bindInterval      (app.getReminder() );
		bindPeriod        (app.getReminder() );		
		bindQuantity      (app.getReminder() );		
		bindReminderType  (app.getReminder() );
		showNextReminder  (app.getReminder() );
	}	
	
	
    /**
     * Izpiše prihodnje opozorilo
     * @param r Preveri se prihodnje opozorilo
     */
	private void showNextReminder(Reminder r ) {
		GregorianCalendar g = new GregorianCalendar();
        g.setTimeInMillis(r.getNextIntake());
        
        // Day, month and minute are padded to two digits; hours are not. Month adds 1 because
        // Calendar months start at 0. Example: day 5, month index 2, minute 7 gives "05", "03",
        // "07".
        String d = (g.get(g.DAY_OF_MONTH) < 10 ? "0" : "") +g.get(g.DAY_OF_MONTH); 
        String m = ((g.get(g.MONTH) + 1) < 10 ? "0" : "") + (g.get(g.MONTH) + 1); 
        String y = g.get(g.YEAR)+""; 
        String h= g.get( g.HOUR_OF_DAY)+""; 
        String min = (g.get(g.MINUTE) < 10 ? "0" : "") + g.get(g.MINUTE);
		
        nextReminderText.setText(d+"/"+m+"/"+y+getString(R.string.opozoriloOb)+h+":"+min);   
	}

	
	/**
	 * Vrnitev na domači zaslon
	 */
	final void goHome() {
		ActivityTracker.finishAll();
	}



	/**
	 * Nastavi, ali opozorilo opozarja ali je v premoru
	 * @param r Opozorilo v katerem se shranijo vse nastavitve uporabnika
	 */
	private void bindReminderType(Reminder r) {
		// State 0 shows the alert text. Any other value shows the pause text.
		if( r.getState() == 0 )
		{
			reminderText.setText( getString(R.string.dialogMenuSeznamOpozorilOpozarjaj) );
		}
		else
		{
			reminderText.setText( getString(R.string.dialogMenuSeznamOpozorilPremor) );
		}
		
	}


	/**
	 * Nastavi količino zdravila
	 * @param r Opozorilo v katerem se shranijo vse nastavitve uporabnika
	 */
	private void bindQuantity(Reminder r) {
		quantityText.setText( r.getNote() );
		
	}


	/**
	 * Nastavi število dni med koncem današnjega dne in začetnim časom opozorila
	 * @param r Opozorilo v katerem se shranijo vse nastavitve uporabnika
	 */
	private void bindPeriod( Reminder r ) {
		
		// The reference point is today at 23:59:00.000, local time.
		Calendar endOfDay = Calendar.getInstance();
		endOfDay.set( Calendar.HOUR_OF_DAY, 23 );
		endOfDay.set( Calendar.MINUTE, 59 );
		endOfDay.set( Calendar.SECOND, 0 );
		endOfDay.set( Calendar.MILLISECOND, 0 );
		
		// Integer division truncates toward zero. A start within 24 h after the reference gives 0,
		// and earlier starts give 0 or negative values. Example: 2 days and 1 hour after the
		// reference gives 2.
		int period = (int) ( ( r.getExpireTime() - endOfDay.getTimeInMillis() ) / ( 24 * 3600 * 1000 ) );
		
		// Singular "dan" only for exactly 1. Every other count, including 0 and negatives, uses
		// "dni".
		periodText.setText( "Še " + period  + ( ( period == 1 ) ? " dan" : " dni" ) );
		
	}

	
	/**
	 * Nastavi interval med opominjanji in ga pretvori v berljive enote
	 * @param r Opozorilo v katerem se shranijo vse nastavitve uporabnika
	 */
	private void bindInterval(Reminder r) {
		// The interval is in milliseconds and truncates to whole hours, so 90 minutes gives 1. The
		// branches follow Slovenian plural forms for 1, 2, 3–4 and the rest. Under an hour gives
		// "Vsakih 0 ur".
		int hours = r.getInterval() / 3600000;
		String text;
		if( hours == 1 )
			text = "Vsako uro";
		else if( hours == 2 )
			text = "Vsaki " + hours + " uri";
		else if( hours == 3 || hours == 4 )
			text = "Vsake " + hours + " ure";
		else
			text = "Vsakih " + hours + " ur";
		intervalText.setText( text );
	}

	
	/**
	 * Nastavi ime zdravila
	 * @param reminder Opozorilo v katerem se shranijo vse nastavitve uporabnika
	 */
	private void bindMedicine(Reminder reminder) {
		medicineText.setText( reminder.getTitle() );
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.podrobno_o_opozorilu_urejanje);
		
		// Vtaknemo se v ActionBar
		ActionBar aBar = (ActionBar) findViewById(R.id.aBar);

		aBar.hideZdravila();
		aBar.hideZemljevid();
		
		// Nastavi OnClickListener za "Domov" ikono
		aBar.setDomovClickListener(new ReminderActionBarListener(this));

		// Needs the layout above, because it looks up the TextViews.
		setupViews();

		tracker = new AnalyticsTracker(this, "podrobnoOOpozorilu");
		ActivityTracker.register( this );		
	}

	@Override
	protected void onDestroy() {
		tracker.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
}
