package velleDor.namespace.storage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velleDor.namespace.service.OpozoriloPrikazPlodniDnevi;

/**
 * Sets, cancels and checks the alarm that starts OpozoriloPrikazPlodniDnevi, the way AlarmScheduler
 * does for OpozorilaPrikaz. reminderId is the alarm time in milliseconds and, through the "timer:"
 * URI, the identity of its PendingIntent. A time already past is not armed.
 */
public class ReminderUtils {

    public static void scheduleReminder(Context context, long reminderId) {
        if (reminderId <= System.currentTimeMillis())
            return;
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent oznaka = new Intent(context, OpozoriloPrikazPlodniDnevi.class);
        oznaka.setData(Uri.parse("timer:" + reminderId));

        PendingIntent pending = PendingIntent.getService(context, 0, oznaka, 0);
        manager.set(AlarmManager.RTC_WAKEUP, reminderId, pending);
    }

    public static void cancelReminder(Context context, long reminderId) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent oznaka = new Intent(context, OpozoriloPrikazPlodniDnevi.class);
        oznaka.setData(Uri.parse("timer:" + reminderId));

        PendingIntent pending = PendingIntent.getService(context, 0, oznaka, PendingIntent.FLAG_NO_CREATE);
        if (pending != null) {
            manager.cancel(pending);
            pending.cancel();
        }
    }

    public static boolean hasReminder(Context context, long reminderId) {
        Intent oznaka = new Intent(context, OpozoriloPrikazPlodniDnevi.class);
        oznaka.setData(Uri.parse("timer:" + reminderId));

        return PendingIntent.getService(context, 0, oznaka, PendingIntent.FLAG_NO_CREATE) != null;
    }
}
