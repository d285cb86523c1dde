package velleDor.namespace.storage;

import android.content.Context;

/**
 * All three methods do nothing, and hasReminder always returns false.
 */
public class ReminderUtils {

    public static void scheduleReminder(Context context, long reminderId) {
    }

    public static void cancelReminder(Context context, long reminderId) {
    }

    public static boolean hasReminder(Context context, long reminderId) {
        return false;
    }
}
