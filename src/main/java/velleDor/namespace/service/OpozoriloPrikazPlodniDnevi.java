/*
 * Background service that, on each intent it gets, posts one notification with a fixed message,
 * sound, lights and vibration; a tap opens PrikaziOpozoriloPlodniDnevi.
 */
package velleDor.namespace.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import velleDor.namespace.PrikaziOpozoriloPlodniDnevi;
import velleDor.namespace.R;

public class OpozoriloPrikazPlodniDnevi extends IntentService {

	public OpozoriloPrikazPlodniDnevi() {
		super("PrikaziPlodneDni");
	}
	public OpozoriloPrikazPlodniDnevi(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
        
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        
		String opozorilo = getString(R.string.strPredVamiSo3PlodniDnevi);
        Notification notification = new Notification(R.drawable.ikona_glavna,opozorilo, when);
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // FLAG_AUTO_CANCEL removes the notification as soon as the user taps it.
        notification.flags |=  Notification.FLAG_AUTO_CANCEL;
        
        Intent showIntent = new Intent(this, PrikaziOpozoriloPlodniDnevi.class);

        // The PendingIntent launches the activity when the notification is tapped, with request
        // code 0 and no flags.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, showIntent, 0);
        notification.setLatestEventInfo(getApplicationContext(),
                "VelleDor",
                opozorilo,
                contentIntent);
        
        // Tag and id stay the same on every post, so a new notification replaces the shown one
        // instead of adding a second.
        final String NOTIFICATION_TAG = "VelleDor_Plodni_dnevi";
        try{
        	// Any error while posting is printed and caught, so the service still ends normally.
        	mNotificationManager.notify(NOTIFICATION_TAG, 7894652, notification);
        }catch(Exception ecx){ecx.printStackTrace();}

	}

}
