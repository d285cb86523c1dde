package velleDor.namespace.storage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import velleDor.namespace.PodrobnoOOpozorilu;
import velleDor.namespace.R;
import velleDor.namespace.core.Reminder;

/**
 * Database layer helper class for reminders/alerts.
 */


public class AlertStore {

	/**
	 * Null until open() runs; every method below except the constructor and close() uses it, so
	 * open() must be called first.
	 */
	private SQLiteDatabase database;
	private AlertDbHelper dbHelper;
	private final Context context;

	/**
	 * Creates new AlertStore instance.
	 * 
	 * @param context
	 *            Application context is required.
	 */
	public AlertStore(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Updates next take time of reminder with specified reminder id.
	 * 
	 * @param remindid
	 *            Reminder id
	 * @param time
	 *            New next take time.
	 */
	private void updateNextTakeTime(int remindid, long time) {
		// The time is written as quoted text to match the TEXT column, and readers parse it back
		// with Long.parseLong.
		String query = "UPDATE opozorila SET KDAJ_NAJ_VZAME = '" + time
				+ "' WHERE ID = " + remindid;
		Log.i("SQL", query);
		database.execSQL(query);
	}

	/**
	 * Returns next valid fire time for reminder or -1 if it expired. Deletes
	 * expired reminders.
	 * 
	 * @param schedule
	 *            Reminder to get fire time of.
	 * @return Next valid time for reminder to be fired.
	 */
	private long nextFireTime(Reminder schedule) {
		// Moves the next intake forward by whole intervals until it is no longer before now,
		// changing the passed reminder as it goes. Example: next intake 1000, interval 300, now
		// 1700 gives 1300, 1600, then 1900, which is returned. The interval must be positive, or
		// the loop below never ends.
		long result;

		final long now = System.currentTimeMillis();

		// An expired reminder's row is deleted here, so a -1 result means the row no longer
		// exists.
		if (now > schedule.getExpireTime()) {
			// OPOZORILO POTEKLO DELETE
			deleteByIdValue(schedule.getId());
			result = -1;
		} else {
			while (now > schedule.getNextIntake()) {
				schedule.setNextIntake(schedule.getNextIntake() + schedule.getInterval());
			}
			result = schedule.getNextIntake();
		}

		return result;
	}

	/**
	 * Returns true if supplied alarm time happened in past.
	 * 
	 * @param time
	 *            Time to be compared.
	 * @return True if supplied time is in past.
	 */
	private boolean isPast(long time) {
		// Strict comparison: a time equal to the current moment does not count as past.
		return time < System.currentTimeMillis();
	}

	/**
	 * Inserts new reminder in database.
	 * 
	 * @param medicine
	 *            Medicine name.
	 * @param medicineType
	 *            Medicine type.
	 * @param interval
	 *            Reminder firing interval.
	 * @param expire
	 *            Time at which to stop firing.
	 * @param createTime
	 *            Time at which reminder was created.
	 * @param state
	 *            Helper int value to help track if reminder is cancelled.
	 * @param nextIntake
	 *            Time at which to fire next reminder.
	 * @param reminderType
	 *            Armed reminder type.
	 * @param extraFlags
	 *            Reminder extra information flags.
	 * @return Row id of inserted row or -1 if creating new record failed.
	 */
	public long insert(String medicine, String medicineType, int interval, long expire,
			long createTime, int state, long nextIntake, int reminderType,
			int extraFlags) {
		// The state goes to PREKLICANO and expire to TRAJANJE. Every value is stored as text and
		// parsed back with Integer.parseInt or Long.parseLong on read, so it must stay numeric.
		ContentValues values = new ContentValues();
		values.put("ZDRAVILO", medicine);
		values.put("TIP_ZDRAVILA", medicineType);
		values.put("KDAJ_NAJ_VZAME",
				Long.toString(nextIntake));
		values.put("INTERVAL",
				Integer.toString(interval));
		values.put("PREKLICANO",
				Integer.toString(state));
		values.put("ZACETO",
				Long.toString(createTime));
		values.put("TRAJANJE",
				Long.toString(expire));
		values.put("TIP_OPOZORILA",
				Integer.toString(reminderType));
		values.put("ZASTAVICA",
				Integer.toString(extraFlags));

		return database.insert("opozorila", null, values);
	}

	/**
	 * Enables database for writing.
	 * 
	 * @return This store with write access.
	 */
	public AlertStore open() {
		// Each call makes a new helper. Opening may run onCreate or onUpgrade, and an upgrade
		// discards existing rows.
		dbHelper = new AlertDbHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Finds reminder by it's create time. If reminder is not found null
	 * is returned.
	 * 
	 * @param start
	 *            Create time to get reminder by.
	 * @return Specified reminder or null if reminder wasn't found.
	 */
	public Reminder findByStart(long start) {
		// Create time serves as the lookup key; if several rows share it, only the first one is
		// read.
		Reminder sched = new Reminder(null, null, 0, 0, 0, 0, 0, 0, 0, 0);

		String[] fields = { "ID",
				"ZDRAVILO",
				"TIP_ZDRAVILA",
				"INTERVAL",
				"TRAJANJE",
				"ZACETO",
				"PREKLICANO",
				"KDAJ_NAJ_VZAME",
				"TIP_OPOZORILA",
				"ZASTAVICA" };

		Cursor result = database.query("opozorila", fields,
				"ZACETO = " + start,
				null, null, null, null);

		int clmn_id = result.getColumnIndex("ID");
		int clmn_medicine = result
				.getColumnIndex("ZDRAVILO");
		int clmn_auxTag = result.getColumnIndex("TIP_ZDRAVILA");
		int clmn_interval = result
				.getColumnIndex("INTERVAL");
		int clmn_expire = result.getColumnIndex("TRAJANJE");
		int clmn_create = result
				.getColumnIndex("ZACETO");
		int clmn_canceled = result
				.getColumnIndex("PREKLICANO");
		int clmn_next_intake = result
				.getColumnIndex("KDAJ_NAJ_VZAME");
		int clmn_remType = result
				.getColumnIndex("TIP_OPOZORILA");
		int clmn_extra = result
				.getColumnIndex("ZASTAVICA");

		if (result != null) {
			try {
				// With no matching row the reads below throw, and the catch returns null; a
				// non-numeric stored value ends the same way.
				result.moveToFirst();

				sched.setId(result.getInt(clmn_id));
				sched.setInterval(Integer.parseInt(result.getString(clmn_interval)));
				sched.setNextIntake(Long.parseLong(result.getString(clmn_next_intake)));
				sched.setState(Integer.parseInt(result.getString(clmn_canceled)));
				sched.setReminderType(Integer.parseInt(result.getString(clmn_remType)));
				sched.setMedicineType(result.getString(clmn_auxTag));
				sched.setExpireTime(Long.parseLong(result.getString(clmn_expire)));
				sched.setCreateTime(Long.parseLong(result.getString(clmn_create)));
				sched.setMedicineName(result.getString(clmn_medicine));
				sched.setFlags(Integer.parseInt(result.getString(clmn_extra)));
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} else
			return null;
		return sched;
	}

	/**
	 * Removes reminder by it's id.
	 * 
	 * @param col
	 *            Reminder id which is to be deleted.
	 */
	public void deleteById(int col) {
		// Deletes by primary key; an id with no row deletes nothing.
		database.delete("opozorila",
				"ID=" + col, null);
	}

	/**
	 * Marks specified reminder as cancelled and updates its record in
	 * database.
	 * 
	 * @param reminder
	 *            Reminder to be canceled.
	 */
	public void cancel(Reminder reminder) {
		// Rewrites every column from the reminder with PREKLICANO forced to "1". That drops the
		// row from the active queries, which accept only '0' or '3'. Rows are matched by create
		// time, so every row sharing it is changed.
		ContentValues values = new ContentValues();
		values.put("ZDRAVILO",
				reminder.getTitle());
		values.put("TIP_ZDRAVILA",
				reminder.getNote());
		values.put("KDAJ_NAJ_VZAME",
				Long.toString(reminder.getNextIntake()));
		values.put("INTERVAL",
				Integer.toString(reminder.getInterval()));
		values.put("PREKLICANO", "1");
		values.put("ZACETO",
				Long.toString(reminder.getCreateTime()));
		values.put("TRAJANJE",
				Long.toString(reminder.getExpireTime()));
		values.put("TIP_OPOZORILA",
				Integer.toString(reminder.getReminderType()));
		values.put("ZASTAVICA",
				Integer.toString(reminder.getFlags()));

		database.update("opozorila", values,
				"ZACETO="
						+ reminder.getCreateTime(), null);
	}

	/**
	 * Returns first reminder found by supplied create time of reminder alarm.
	 * 
	 * @param start
	 *            Alarm create time to get reminder by.
	 * @return Specified reminder or null if none found.
	 */
	public Reminder findFirstByStart(long start) {
		// Unlike findByStart, an empty result gives null without an exception, but a non-numeric
		// stored value throws to the caller.
		Reminder sched = new Reminder(null, null, 0, 0, 0, 0, 0, 0, 0, 0);

		String[] fields = { "ID",
				"ZDRAVILO",
				"TIP_ZDRAVILA",
				"INTERVAL",
				"TRAJANJE",
				"ZACETO",
				"PREKLICANO",
				"KDAJ_NAJ_VZAME",
				"TIP_OPOZORILA",
				"ZASTAVICA" };

		Cursor result = database.query("opozorila", fields,
				"ZACETO = " + start,
				null, null, null, null);

		int clmn_id = result.getColumnIndex("ID");
		int clmn_medicine = result
				.getColumnIndex("ZDRAVILO");
		int clmn_auxTag = result.getColumnIndex("TIP_ZDRAVILA");
		int clmn_interval = result
				.getColumnIndex("INTERVAL");
		int clmn_expire = result.getColumnIndex("TRAJANJE");
		int clmn_create = result
				.getColumnIndex("ZACETO");
		int clmn_canceled = result
				.getColumnIndex("PREKLICANO");
		int clmn_next_intake = result
				.getColumnIndex("KDAJ_NAJ_VZAME");
		int clmn_remType = result
				.getColumnIndex("TIP_OPOZORILA");
		int clmn_extra = result
				.getColumnIndex("ZASTAVICA");

		if (result.moveToFirst()) {
			result.moveToFirst();

			sched.setId(result.getInt(clmn_id));
			sched.setInterval(Integer.parseInt(result.getString(clmn_interval)));
			sched.setNextIntake(Long.parseLong(result.getString(clmn_next_intake)));
			sched.setState(Integer.parseInt(result.getString(clmn_canceled)));
			sched.setReminderType(Integer.parseInt(result.getString(clmn_remType)));
			sched.setMedicineType(result.getString(clmn_auxTag));
			sched.setExpireTime(Long.parseLong(result.getString(clmn_expire)));
			sched.setCreateTime(Long.parseLong(result.getString(clmn_create)));
			sched.setMedicineName(result.getString(clmn_medicine));
			sched.setFlags(Integer.parseInt(result.getString(clmn_extra)));
		} else
			sched = null;

		return sched;
	}

	/**
	 * Closes database connection.
	 */
	public void close() {
		try {
			// Failures while closing are only logged; the database field keeps its old reference.
			dbHelper.close();
		} catch (Exception e) {
			Log.i("NapakaZapiranjeBaze", e.toString());
		}
	}

	/**
	 * Updates Reminder record in database with same create time as reminder has
	 * been set.
	 * 
	 * @param reminder
	 *            Reminder to update.
	 */
	public void update(Reminder reminder) {
		// Rows are matched by create time, not id. The create time must not change between reading
		// and updating a reminder, or no row is written.
		ContentValues values = new ContentValues();

		values.put("ZDRAVILO",
				reminder.getTitle());
		values.put("TIP_ZDRAVILA",
				reminder.getNote());
		values.put("KDAJ_NAJ_VZAME",
				Long.toString(reminder.getNextIntake()));
		values.put("INTERVAL",
				Integer.toString(reminder.getInterval()));
		values.put("PREKLICANO",
				Integer.toString(reminder.getState()));
		values.put("ZACETO",
				Long.toString(reminder.getCreateTime()));
		values.put("TRAJANJE",
				Long.toString(reminder.getExpireTime()));
		values.put("TIP_OPOZORILA",
				Integer.toString(reminder.getReminderType()));
		values.put("ZASTAVICA",
				Integer.toString(reminder.getFlags()));

		database.update("opozorila", values,
				"ZACETO="
						+ reminder.getCreateTime(), null);
	}

	/**
	 * Removes Reminder entry from database by it's id.
	 * 
	 * @param start
	 *            Id of reminder to remove.
	 */
	public void deleteByIdValue(long start) {
		// Same as deleteById but takes a long; nextFireTime uses it for expired rows.
		database.delete("opozorila",
				"ID=" + start, null);
	}

	/**
	 * Finds and fixes active reminders in database, e.g. the ones whose fire
	 * time has passed or whose alarm is no longer set.
	 * 
	 * @return True if database corrections were necessary.
	 */
	public boolean fixRecords() {
		// changedFlag marks an overdue reminder that was moved forward and re-armed. dodana marks
		// a reminder still in the future whose missing alarm is set again. Either one makes the method
		// return true, but only changedFlag raises the notification.
		boolean changedFlag = false;
		boolean dodana = false;

		String[] fields = { "ID",
				"ZDRAVILO",
				"TIP_ZDRAVILA",
				"INTERVAL",
				"TRAJANJE",
				"ZACETO",
				"PREKLICANO",
				"KDAJ_NAJ_VZAME",
				"TIP_OPOZORILA",
				"ZASTAVICA" };

		// Active reminders are those with PREKLICANO '0' or '3'; the values are compared as text
		// because they are stored as strings.
		Cursor result = database.query("opozorila", fields,
				"PREKLICANO = '0' OR PREKLICANO = '3'",
				null, null, null, "ZDRAVILO ASC");

		int clmn_id = result.getColumnIndex("ID");
		int clmn_medicine = result
				.getColumnIndex("ZDRAVILO");
		int clmn_auxTag = result.getColumnIndex("TIP_ZDRAVILA");
		int clmn_interval = result
				.getColumnIndex("INTERVAL");
		int clmn_expire = result.getColumnIndex("TRAJANJE");
		int clmn_create = result
				.getColumnIndex("ZACETO");
		int clmn_canceled = result
				.getColumnIndex("PREKLICANO");
		int clmn_next_intake = result
				.getColumnIndex("KDAJ_NAJ_VZAME");
		int clmn_remType = result
				.getColumnIndex("TIP_OPOZORILA");
		int clmn_extra = result
				.getColumnIndex("ZASTAVICA");

		if (result != null) {
			result.moveToFirst();
			while (result.isAfterLast() == false) {

				Reminder schedule = new Reminder(null, null, 0, 0, 0, 0, 0, 0, 0, 0);
				schedule.setId(result.getInt(clmn_id));
				schedule.setInterval(Integer.parseInt(result.getString(clmn_interval)));
				schedule.setNextIntake(Long.parseLong(result.getString(clmn_next_intake)));
				schedule.setState(Integer.parseInt(result.getString(clmn_canceled)));
				schedule.setReminderType(Integer.parseInt(result.getString(clmn_remType)));
				schedule.setMedicineType(result.getString(clmn_auxTag));
				schedule.setExpireTime(Long.parseLong(result.getString(clmn_expire)));
				schedule.setCreateTime(Long.parseLong(result.getString(clmn_create)));
				schedule.setMedicineName(result.getString(clmn_medicine));
				schedule.setFlags(Integer.parseInt(result.getString(clmn_extra)));

				if (isPast(schedule.getNextIntake())
						&& schedule.getState() != 1) {
					// May delete the row and return -1; on success the reminder already holds the
					// advanced time.
					final long nextFireTime = nextFireTime(schedule);

					if (nextFireTime != -1) {

						// Primary reminder updating.
						schedule.setNextIntake(nextFireTime);
						updateNextTakeTime(schedule.getId(),
								schedule.getNextIntake());

						// The alarm is identified by next intake and create time, the same pair
						// isScheduled checks below.
						AlarmScheduler.schedule(context,
								schedule.getNextIntake(), schedule.getCreateTime());
						changedFlag = true;

						Log.i("FIX", "Popravljanje zapisa: " + schedule.getTitle());

						// Record the missed medicine if it isn't listed yet.
						IntakeDatabase medHandler = new IntakeDatabase(context);
						medHandler.open();
						if (!medHandler.containsMedicine(schedule
								.formatDescription(context))) {
							if (schedule.getState() == 0) {
								medHandler
										.insertIntake(
												schedule.formatDescription(context),
												schedule.getTitle(), schedule.getNote(), ""
														+ schedule.getCreateTime());
							}
						}
						medHandler.close();
					}
				} else {
					// Reached when the next intake is still ahead; an alarm must exist for that
					// time and create time.
					if (!AlarmScheduler.isScheduled(context, schedule.getNextIntake(),
							schedule.getCreateTime()) && schedule.getState() != 1) {
						dodana = true;
						Log.i("FIX", "Dodajanje opozorila, ker ne obstaja"
								+ schedule.getTitle());
						AlarmScheduler.schedule(context, schedule.getNextIntake(),
								schedule.getCreateTime());
					}
				}

				result.moveToNext();
			}

			if (changedFlag == true) {

				IntakeDatabase dbM = new IntakeDatabase(context);
				dbM.open();
				// The count of listed medicines appears in parentheses only when it is above one.
				// For example, 3 gives "(3)" and 1 adds nothing.
				final int vzetih = dbM.getMedicineNames().size();
				dbM.close();

				String msg;
				msg = context.getString(R.string.strVzetiBiMoralZdravilo)
						+ (vzetih > 1 ? "(" + vzetih + ")" : "");
				String titlez = "VelleDor";

				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				long when = System.currentTimeMillis();
				Notification nota = new Notification(R.drawable.ikona_glavna,
						msg, when);

				nota.defaults |= Notification.DEFAULT_SOUND;
				nota.defaults |= Notification.DEFAULT_VIBRATE;
				nota.defaults |= Notification.DEFAULT_LIGHTS;
				nota.flags |= Notification.FLAG_AUTO_CANCEL;

				// Opens reminder details when tapped.
				Intent nameIntent = new Intent(context,
						PodrobnoOOpozorilu.class);
				final PendingIntent namePending = PendingIntent.getActivity(
						context, 0, nameIntent, 0);

				nota.setLatestEventInfo(context, titlez, msg, namePending);
				try {
					// A fixed tag and id make each run replace the previous notification instead
					// of adding another.
					notificationManager.notify("VelleDorNotification", 1897543,
							nota);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			if (changedFlag == true || dodana == true)
				return true;
			else {
				Log.i("NO-FIX", "Ni potrebno popravljati baze");
				return false;
			}

		} else {
			Log.i("NO-FIX", "Ni potrebno popravljati baze");
			return false;
		}
	}

    public int count()
    {
        // Uses the same active filter as findAll, which sizes its array from this number.
        int count = 0;

        String[] fields = new String[] {
                "ID",
                "ZDRAVILO",
                "TIP_ZDRAVILA",
                "INTERVAL",
                "TRAJANJE",
                "ZACETO",
                "PREKLICANO",
                "KDAJ_NAJ_VZAME",
                "TIP_OPOZORILA",
                "ZASTAVICA"
        };

        Cursor result = database.query(
                "opozorila",
                fields,
                "PREKLICANO = '0' OR PREKLICANO = '3'",
                null,
                null,
                null,
                null
        );

        for(result.moveToFirst(); result.isAfterLast() == false; result.moveToNext())
            count++;

        return count;
    }

    /**
     * Returns active reminders sorted by medicine name, or null rather than an empty array when
     * there are none.
     */
    public Reminder[] findAll()
    {
        Reminder[] scheds = null;
        int count = 0;

        count = this.count();
        scheds = new Reminder[count];

        String[] fields = new String[] {
                "ID",
                "ZDRAVILO",
                "TIP_ZDRAVILA",
                "INTERVAL",
                "TRAJANJE",
                "ZACETO",
                "PREKLICANO",
                "KDAJ_NAJ_VZAME",
                "TIP_OPOZORILA",
                "ZASTAVICA"
        };

        Cursor result = database
                .query(
                        "opozorila",
                        fields,
                        "PREKLICANO = '0' OR PREKLICANO = '3'",
                        null,
                        null,
                        null,
                        "ZDRAVILO ASC"
                );


        int clmn_id = result.getColumnIndex("ID");
        int clmn_medicine = result.getColumnIndex("ZDRAVILO");
        int clmn_auxTag = result.getColumnIndex("TIP_ZDRAVILA");
        int clmn_interval = result.getColumnIndex("INTERVAL");
        int clmn_expire = result.getColumnIndex("TRAJANJE");
        int clmn_create = result.getColumnIndex("ZACETO");
        int clmn_canceled = result.getColumnIndex("PREKLICANO");
        int clmn_next_intake = result.getColumnIndex("KDAJ_NAJ_VZAME");
        int clmn_remType = result.getColumnIndex("TIP_OPOZORILA");
        int clmn_flags = result.getColumnIndex("ZASTAVICA");

        if (result.moveToFirst())
        {
            result.moveToFirst();

            int i = 0;

            while(!result.isAfterLast())
            {
                scheds[i] = new Reminder(null, null, 0, 0, 0, 0, 0, 0, 0, 0);
                scheds[i].setId(result.getInt(clmn_id));
                scheds[i].setInterval(Integer.parseInt(result.getString(clmn_interval)));
                scheds[i].setNextIntake(Long.parseLong(result.getString(clmn_next_intake)));
                scheds[i].setState(Integer.parseInt(result.getString(clmn_canceled)));
                scheds[i].setReminderType(Integer.parseInt(result.getString(clmn_remType)));
                scheds[i].setMedicineType(result.getString(clmn_auxTag));
                scheds[i].setExpireTime(Long.parseLong(result.getString(clmn_expire)));
                scheds[i].setCreateTime(Long.parseLong(result.getString(clmn_create)));
                scheds[i].setMedicineName(result.getString(clmn_medicine));
                scheds[i].setFlags(Integer.parseInt(result.getString(clmn_flags)));

                result.moveToNext();
                i++;
            }
        }
        else
            scheds = null;

        return scheds;
    }
	
}
