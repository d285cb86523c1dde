package velleDor.namespace.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.storage.MenstrualCalendarDao;

/**
 * Repairs the stored alert records, as the reminder service also does after each intent. It then
 * runs scheduleNextFertileReminder on the calendar data.
 */
public class TelefonBoot extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("Boot", "Telefon se je zagnal...");
		
	    AlertStore aRepo = new AlertStore(context);
	    aRepo.open();
	    aRepo.fixRecords();
	    aRepo.close();
	    
	    MenstrualCalendarDao MenstrualRepo = new MenstrualCalendarDao(context);
	    MenstrualRepo.open();
	    MenstrualRepo.scheduleNextFertileReminder();
	    MenstrualRepo.close();   
	    
	}

}
