package velleDor.namespace.service;

import java.util.List;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import velleDor.namespace.PodrobnoOOpozorilu;
import velleDor.namespace.R;
import velleDor.namespace.core.Reminder;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.storage.IntakeDatabase;

/**
 * Handles a fired reminder. It drops the record if it is cancelled. Otherwise it records the
 * intake, notifies, schedules the next occurrence and deletes the fired row.
 */
public class OpozorilaPrikaz extends IntentService {
	
	private String medicineName;
	private String displayName;
	private String details;
	private boolean silent;
	private int reminderId;
	private String time;
	private Reminder reminder;

	public OpozorilaPrikaz() {
		super("OpozorilaPrikaz");
	}
	public OpozorilaPrikaz(String name) {
		super(name);
	}
	
	/**
	 * Iz peljane ID originalnega opozorila da bi pridobil vsa medicnske podatke, ki bomei trebal za prikaz
	 * @return true, ce je opozorilo preklicano
	 */
	private boolean loadReminder(long id){
		// Returns true only when the record's state is 1 (cancelled). A missing record throws at the
		// title log and ends in the catch, so it returns false.
		boolean idInCondition = true;

		Log.i("Branje iz baze","Branje preklica");
		Log.i("Branje id", "ID je: " + id);
		
    	reminder = null;
    	try{

	    	AlertStore dbPodatki = new AlertStore(getApplicationContext());
	    	dbPodatki.open();
	    	
	    	reminder = dbPodatki.findByStart(id);
	    	Log.i("Zdravilo: ", reminder.getTitle());
	    	
	    	if(reminder != null && reminder.getState() !=1){
	    		
		        idInCondition = false;
		    	// Reset on each call because fields persist between intents handled by the same
		    	// instance.
		    	silent = false;
		    	
		        // Records in state 3 (paused) still get their next time scheduled but show no
		        // notification.
		        if(reminder.getState() == 3)
		        	silent = true;
		
		        //palovanje podatkov, ki jih bomo rabili pri prikazu spovestilu
		    	displayName = reminder.formatDescription(getApplicationContext());
		    	details = reminder.getNote();
		    	medicineName = reminder.getTitle();
		    	reminderId = reminder.getId();
		    	// The time is kept as the text of the millisecond value.
		    	time = ""+reminder.getNextIntake();
	    	}else{
	    		// A cancelled record keeps only its id, which onHandleIntent uses to delete it.
	    		reminderId = reminder.getId();
	    	}
	    	
	    	dbPodatki.close();
    	
    	}catch(Exception ecx){
    		idInCondition = false;
    		Log.i("NAPAKABAZE", ecx.toString());
    	}

		return idInCondition;
	}
	
	/**
	 * Nastavi naslednje opozorilo, ce ni preklicano in je se v okviru trajanja
	 */
    private void scheduleNextReminder(long id) {
    	
    	AlertStore dbPodatki2 = new AlertStore(getApplicationContext());
    	dbPodatki2.open();
    	
    	Reminder r = dbPodatki2.findByStart(id);
    	if(r != null){
    		Log.i("Interval: ", Integer.toString(r.getInterval()));
    		Log.i("Kdaj naj vzame: ", "" + r.getNextIntake());
    		Log.i("Trajanje: ", "" + r.getExpireTime());
    		// Only states 0 or 3 continue, and only while time plus getInterval() stays
    		// within getExpireTime(), the expiry. For example, 1000 + 600 ≤ 2000 schedules at 1600.
    		if( (r.getState() == 0 || r.getState() == 3) && ((r.getNextIntake() + r.getInterval()) <= r.getExpireTime())){
    			//pridobis nov cas in ga ustrezno nastavis
    			long novCas = r.getNextIntake() + r.getInterval();
		    	AlarmScheduler.schedule(getApplicationContext(), novCas, r.getCreateTime());
		    	// A new row holds the next time. The fired row is deleted afterwards by
		    	// onHandleIntent.
		    	dbPodatki2.insert(r.getTitle(), r.getNote(), r.getInterval(),
		                r.getExpireTime(), r.getCreateTime(), r.getState(), novCas,
		                r.getReminderType(), r.getFlags());
		    	Log.i("BAZA", "Uspešno dodano novo opozorilo");
	    	}else
	    		if(r.getState() == 1)
	    			Log.i("Baza", "Dodajnje novega opozorila ni uspelo ker je preklicano: " + r.getState());
	    		else
	    			Log.i("Baza", "Dodajnje novega opozorila ni uspelo ker je interval prekoračen " + r.getNextIntake() + " : " + r.getInterval()+
	    					" => "+ (r.getNextIntake() + r.getInterval()) + " > " + r.getExpireTime());
	    	
    	}
    	
    	dbPodatki2.close();
    }
	
	@Override
	protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();
        long id = extras.getLong("zaceto");
        if(loadReminder(id)){
        	
			
	    	//vse scenarije, ki jih potrebuje baza bomo naredili glede na ID
    		AlertStore dbPodatki = new AlertStore(getApplicationContext());
    		dbPodatki.open();
    		dbPodatki.deleteById(reminderId);
    		dbPodatki.close();
    		
        	Log.i("Opozorila:", "Opozorilo je preklicano");
        	
        }else if(reminder != null){

        	//preverimo ali je bilo zdravilo ze opozorjeno in izvedemo potrebno opozorilo
        	IntakeDatabase converterDB = new IntakeDatabase(getApplicationContext());
        	converterDB.open();
        	boolean pogoj = false;
        	// A display name that is already stored sets pogoj, so the same medicine is announced
        	// only once.
        	if(converterDB.containsMedicine(displayName)){
        		pogoj = true;
        	}else{
        		converterDB.insertIntake(displayName, medicineName, details, time);
        	}

        	List<String> zdravila = converterDB.getMedicineNames();
        	int steviloZdravil = zdravila.size();
        	converterDB.close();
          //ustvari novo obvestilo
        String tickerText = getString(R.string.strVzetiBiMoralZdravilo);
		// The count is appended only above one, e.g. "(3)".
		if(steviloZdravil>1)
			tickerText = tickerText + " ("+ steviloZdravil + ")";
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Notification notification = new Notification(R.drawable.ikona_glavna, tickerText, when);
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |=  Notification.FLAG_AUTO_CANCEL;
        
        Intent intent1 = new Intent(this, PodrobnoOOpozorilu.class);

        PendingIntent contentIntent = null;
        contentIntent = PendingIntent.getActivity(this, 0, intent1, 0);
        notification.setLatestEventInfo(getApplicationContext(),
                "VelleDor",
                tickerText,
                contentIntent);
        
        //pozeni naslednje opozorilo
        scheduleNextReminder(id);
        
        final String NOTIFICATION_TAG = "VelleDorNotification";
        try{
        	// The fixed tag and id make each new reminder notification replace the previous one.
        	if(!silent && !pogoj)//pogoj na prej opolzorjeno zdravilo sporocimo enkrat
        		mNotificationManager.notify(NOTIFICATION_TAG, 1897543, notification);
        }catch(Exception ecx){Log.i("Napaka pri opozorilu: ", ecx.toString());}

    	
	    	//vse scenarije, ki jih potrebuje baza bomo naredili glede na ID
    		AlertStore dbPodatki = new AlertStore(getApplicationContext());
    		dbPodatki.open();
    		dbPodatki.deleteById(reminderId);
    		dbPodatki.close();
    	}
    	//popravi zapise
	    AlertStore aRepo = new AlertStore(this);
	    aRepo.open();
	    // Runs after every intent, whether cancelled or shown.
	    aRepo.fixRecords();
	    aRepo.close();
    }

}
