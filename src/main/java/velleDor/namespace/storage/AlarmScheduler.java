/*
 * Sets, cancels and checks an AlarmManager alarm that starts the OpozorilaPrikaz service. All
 * three methods build the same Intent from id and zaceto, because PendingIntent lookup matches on
 * action, data and component. An alarm set with some id and zaceto can therefore only be found or
 * cancelled with the same pair. Extras are carried to the service but play no part in that match.
 */
package velleDor.namespace.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velleDor.namespace.service.OpozorilaPrikaz;

/**
 * Omogoča nastavitev, preklic in preverjanje alarma, ki zažene storitev OpozorilaPrikaz.
 * 
 */
public class AlarmScheduler {
    public static void schedule(Context context, long id,long zaceto) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);                    
       
        Intent oznaka = new Intent(context, OpozorilaPrikaz.class);
    	// The data URI and the action make each id and zaceto pair a distinct PendingIntent even
    	// though every request code is 0.
    	oznaka.setData(Uri.parse("timer:"+id));
		oznaka.setAction(""+zaceto);
    	oznaka.putExtra("skupniID",id);	
    	oznaka.putExtra("zaceto",zaceto);	
    	
        // Flags 0 reuses an existing matching PendingIntent if there is one, so scheduling the
        // same pair twice replaces the earlier alarm.
        PendingIntent pending = PendingIntent.getService(context, 0, oznaka, 0);
        // id serves both as the URI identity and as the trigger time in
        // milliseconds.
        manager.set(AlarmManager.RTC_WAKEUP, id, pending);
    }
    @SuppressWarnings("deprecation")
	public static void cancel(Context context, long id,long zaceto) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);                    
       
        Intent oznaka = new Intent(context, OpozorilaPrikaz.class);
      	oznaka.setData(Uri.parse("timer:"+id));
		oznaka.setAction(""+zaceto);
      	oznaka.putExtra("skupniID",id);	
      	oznaka.putExtra("zaceto",zaceto);	
		
        // FLAG_NO_CREATE only looks up an existing PendingIntent and returns null if none exists,
        // so cancelling an alarm that was never set does nothing.
        PendingIntent pending = PendingIntent.getService(context, 0, oznaka,PendingIntent.FLAG_NO_CREATE);
        if (pending!=null)
            manager.cancel(pending);
        if (pending!=null)
            pending.cancel();        
	}	
    
    public static boolean isScheduled(Context context, long id,long zaceto) {

        Intent oznaka = new Intent(context, OpozorilaPrikaz.class);
      	oznaka.setData(Uri.parse("timer:"+id));
      	oznaka.putExtra("skupniID",id);	
      	oznaka.putExtra("zaceto",zaceto);	
		oznaka.setAction(""+zaceto);
		
        // True while a matching PendingIntent exists, which lasts until cancel calls
        // pending.cancel().
        return PendingIntent.getService(context, 0, oznaka,PendingIntent.FLAG_NO_CREATE) != null;
    }

}
