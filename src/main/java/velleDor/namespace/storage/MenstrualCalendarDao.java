/*
 * Reads and writes calendar day rows and manages fertile-day reminders on top of them. open() must
 * run first to create the helper and the writable database that every other method uses, and
 * close() releases it. Each DayRecord maps column by column to a row, with CycleStatus stored as a
 * code from 1 to 4 and the cycle-start flag stored as 0 or 1. Rows are grouped by ID_MENSTRUACIJE:
 * predicted-period rows pick a cycle, that cycle's fertile-day rows give the reminder date, and
 * deletePeriod cancels that reminder before it removes the cycle's rows.
 */
package velleDor.namespace.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.GregorianCalendar;
import java.util.Vector;

import velleDor.namespace.core.DayRecord;

/**
 * This is Data Access Object
 *
 */
public class MenstrualCalendarDao {

	/**
	 * Null until open() runs, so every query and write needs open() first.
	 */
	private SQLiteDatabase database;
	private CalendarDbHelper dbHelper;
	/**
	 * Kept to build the helper and to reach ReminderUtils.
	 */
	private final Context context;
	public MenstrualCalendarDao(Context context) {
		this.context = context;
	}

	/**
	 * Maps statuses to stored codes: MENSTRUACIJA 1, NAPOVED_MENSTRUACIJE 2, PLODNI_DNEVI 3,
	 * ZADNJI_DAN_MENSTRUACIJE 4; NIC and null both give -1.
	 */
	private int statusToCode(CycleStatus status) {
		return status == CycleStatus.MENSTRUACIJA ? 1
				: (status == CycleStatus.NAPOVED_MENSTRUACIJE ? 2
						: (status == CycleStatus.PLODNI_DNEVI ? 3 : (status == CycleStatus.ZADNJI_DAN_MENSTRUACIJE ? 4 : -1)));
	}

	/**
	 * Inverse of statusToCode; any code outside 1 to 4, including -1, reads back as NIC, so NIC
	 * survives a round trip.
	 */
	private CycleStatus codeToStatus(int status) {
		return status == 1 ? CycleStatus.MENSTRUACIJA
				: (status == 2 ? CycleStatus.NAPOVED_MENSTRUACIJE
						: status == 3 ? CycleStatus.PLODNI_DNEVI : status == 4 ? CycleStatus.ZADNJI_DAN_MENSTRUACIJE : CycleStatus.NIC);
	}

	/**
	 * Returns the new row ID, or -1 if SQLite rejects the insert. ID_MENSTRUACIJE is filled from
	 * getPeriodId() and read back through setPeriodId().
	 */
	public long insertDay(DayRecord day) {

		ContentValues values = new ContentValues();
		values.put("DAN", day.getDay());
		values.put("ID_MENSTRUACIJE", day.getPeriodId());
		values.put("MESEC", day.getMonth());
		values.put("LETO", day.getYear());
		values.put("MOC_BOLECIN", day.getPainLevel());
		values.put("MOC_MENSTRUACIJE", day.getBleedingLevel());
		values.put("STATUS", statusToCode(day.getStatus()));
		// The boolean is stored as 1 or 0, and the readers below treat only 1 as true.
		values.put("ZACETO", day.isCycleStart() ? 1 : 0);

		// ID is left out of the values so SQLite assigns it; a record's id is only filled when it
		// is read back.
		return database.insert("menstrualni_koledar", null, values);

	}

	/**
	 * Looks up a day by its day, month and year columns across all cycles and returns null when no
	 * row matches.
	 */
	public DayRecord findDay(int day, int month, int year) {
		DayRecord result = null;

		String[] columns = new String[] { "ID", "DAN", "MESEC", "LETO",
				"MOC_BOLECIN", "MOC_MENSTRUACIJE", "STATUS", "ZACETO",
				"ID_MENSTRUACIJE" };

		String selection = "DAN=" + day + " AND " + "MESEC=" + month + " AND "
				+ "LETO=" + year;

		Cursor cursor = database.query("menstrualni_koledar", columns,
				selection, null, null, null, null);

		int idIndex = cursor.getColumnIndex("ID");
		int danIndex = cursor.getColumnIndex("DAN");
		int mesecIndex = cursor.getColumnIndex("MESEC");
		int letoIndex = cursor.getColumnIndex("LETO");
		int bolecinIndex = cursor.getColumnIndex("MOC_BOLECIN");
		int menstruacijeIndex = cursor.getColumnIndex("MOC_MENSTRUACIJE");
		int statusIndex = cursor.getColumnIndex("STATUS");
		int zacetoIndex = cursor.getColumnIndex("ZACETO");
		int idMenstruacijeIndex = cursor.getColumnIndex("ID_MENSTRUACIJE");


		// When several rows share the date, each pass overwrites the same record, so the fields of
		// the last row returned win.
		if (cursor.moveToFirst()) {
			DayRecord menstrualanDan = new DayRecord();
			cursor.moveToFirst();
			boolean found = false;
			while (cursor.isAfterLast() == false) {
				found = true;
				menstrualanDan.setId(cursor.getInt(idIndex));
				menstrualanDan.setDay(cursor.getInt(danIndex));
				menstrualanDan.setMonth(cursor.getInt(mesecIndex));
				menstrualanDan.setYear(cursor.getInt(letoIndex));
				menstrualanDan.setPainLevel(cursor.getInt(bolecinIndex));
				menstrualanDan.setBleedingLevel(cursor
						.getInt(menstruacijeIndex));
				menstrualanDan.setStatus(codeToStatus(cursor.getInt(statusIndex)));
				menstrualanDan.setCycleStart(cursor.getInt(zacetoIndex) == 1);
				menstrualanDan.setPeriodId(cursor.getInt(idMenstruacijeIndex));
				cursor.moveToNext();
			}
			if (found)
				result = menstrualanDan;
		}
		return result;
	}

	/**
	 * Passing -1 makes scheduleFertileReminder pick the cycle itself from the predicted-period rows.
	 */
	public boolean scheduleNextFertileReminder() {
		return scheduleFertileReminder(-1);
	}

	/**
	 * Set up a reminder on the first fertile day of a cycle.
	 * @param idMenstruacije
	 *            Id of the cycle to use as a base for the reminder.
	 * @return If a reminder was newly set up
	 */
	public boolean scheduleFertileReminder(int idMenstruacije) {

		// check if the period ID is valid
		if (idMenstruacije == -1) { // Neveljaven id menstruacijskega cikla.
			// Null when no predicted-period row exists, which leaves the id at -1 so that nothing
			// is scheduled.
			Vector<DayRecord> naslednjeMenstruacije = findPredictedPeriods();

			// Takes the cycle of the last predicted-period row in query order.
			if (naslednjeMenstruacije != null)
				idMenstruacije = naslednjeMenstruacije.get(
						naslednjeMenstruacije.size() - 1).getPeriodId();
		}

		// If valid, schedule the reminder
		if (idMenstruacije != -1) {
			Vector<DayRecord> plodniDnevi = findFertileDays(idMenstruacije);

			// findFertileDays returns null rather than an empty vector when the cycle has no
			// fertile rows; otherwise the first row returned sets the date.
			DayRecord plodniDan = plodniDnevi != null ? plodniDnevi.get(0) : null;

			if (plodniDan != null) {

				// The stored month goes straight in as GregorianCalendar's month, which counts
				// from 0, and the time is midnight in the default zone; cancelFertileReminder
				// builds the same value, so both use the same timestamp.
				GregorianCalendar notificationDay = new GregorianCalendar(
						plodniDan.getYear(), plodniDan.getMonth(),
						plodniDan.getDay());

				// Checking first keeps a second call for the same cycle from registering a
				// duplicate, and that call returns false.
				if (!ReminderUtils.hasReminder(context, notificationDay.getTimeInMillis())) {
					ReminderUtils.scheduleReminder(context, notificationDay.getTimeInMillis());

					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Returns this so the call can be chained, as in new MenstrualCalendarDao(ctx).open().
	 */
	public MenstrualCalendarDao open() {

		dbHelper = new CalendarDbHelper(context);
		database = dbHelper.getWritableDatabase();

		return this;
	}

	/**
	 * Overwrites every stored column of the row whose ID equals day.getId(); if no row has that
	 * ID, nothing changes.
	 */
	public void updateDay(DayRecord day) {

		ContentValues values = new ContentValues();
		values.put("DAN", day.getDay());
		values.put("ID_MENSTRUACIJE", day.getPeriodId());
		values.put("MESEC", day.getMonth());
		values.put("LETO", day.getYear());
		values.put("MOC_BOLECIN", day.getPainLevel());
		values.put("MOC_MENSTRUACIJE", day.getBleedingLevel());
		values.put("STATUS", statusToCode(day.getStatus()));
		values.put("ZACETO", day.isCycleStart() ? 1 : 0);
		database.update("menstrualni_koledar", values, "ID=" + day.getId(),
				null);
	}

	/**
	 * Counterpart of scheduleFertileReminder. It cancels the reminder on the cycle's first fertile
	 * day and returns true only if one was registered.
	 */
	public boolean cancelFertileReminder(int idMenstruacije) {

		Vector<DayRecord> plodniDnevi = findFertileDays(idMenstruacije);

		DayRecord plodniDan = plodniDnevi != null ? plodniDnevi.get(0) : null;

		if (plodniDan != null) {

			// Rebuilds the same midnight timestamp that scheduleFertileReminder used, so the
			// reminder is matched by an equal time.
			GregorianCalendar notificationDay = new GregorianCalendar(
					plodniDan.getYear(), plodniDan.getMonth(),
					plodniDan.getDay());

			if (ReminderUtils.hasReminder(context, notificationDay.getTimeInMillis())) {
				ReminderUtils.cancelReminder(context, notificationDay.getTimeInMillis());

				return true;
			}
		}
		return false;
	}

	
	/**
	 * Returns only the first predicted-period row in query order, or null if none exists;
	 * findPredictedPeriods returns all of them.
	 */
	public DayRecord findPredictedPeriod() {

		DayRecord result = null;

		String query = "SELECT * FROM menstrualni_koledar WHERE STATUS = "
				+ statusToCode(CycleStatus.NAPOVED_MENSTRUACIJE);

		Cursor cursor = database.rawQuery(query, null);

		int idIndex = cursor.getColumnIndex("ID");
		int danIndex = cursor.getColumnIndex("DAN");
		int mesecIndex = cursor.getColumnIndex("MESEC");
		int letoIndex = cursor.getColumnIndex("LETO");
		int bolecinIndex = cursor.getColumnIndex("MOC_BOLECIN");
		int menstruacijeIndex = cursor.getColumnIndex("MOC_MENSTRUACIJE");
		int statusIndex = cursor.getColumnIndex("STATUS");
		int zacetoIndex = cursor.getColumnIndex("ZACETO");
		int idMenstruacijeIndex = cursor.getColumnIndex("ID_MENSTRUACIJE");

		if (cursor.moveToFirst()) {
			DayRecord menstrualanDan = new DayRecord();

			menstrualanDan.setId(cursor.getInt(idIndex));
			menstrualanDan.setDay(cursor.getInt(danIndex));
			menstrualanDan.setMonth(cursor.getInt(mesecIndex));
			menstrualanDan.setYear(cursor.getInt(letoIndex));
			menstrualanDan.setPainLevel(cursor.getInt(bolecinIndex));
			menstrualanDan.setBleedingLevel(cursor
					.getInt(menstruacijeIndex));
			menstrualanDan.setStatus(codeToStatus(cursor.getInt(statusIndex)));
			menstrualanDan.setCycleStart(cursor.getInt(zacetoIndex) == 1);
			menstrualanDan
					.setPeriodId(cursor.getInt(idMenstruacijeIndex));
			result = menstrualanDan;
		}
		return result;
	}


	/**
	 * Finds the row marked as the cycle's last period day; only the first match is returned, or
	 * null when there is none.
	 */
	public DayRecord findLastDayOfPeriod(int idMenstruationCycle) {

		DayRecord result = null;

		String query = "SELECT * FROM menstrualni_koledar WHERE STATUS = "
				+ statusToCode(CycleStatus.ZADNJI_DAN_MENSTRUACIJE)
				+ " AND ID_MENSTRUACIJE = " + idMenstruationCycle;

		Cursor cursor = database.rawQuery(query, null);

		int idIndex = cursor.getColumnIndex("ID");
		int danIndex = cursor.getColumnIndex("DAN");
		int mesecIndex = cursor.getColumnIndex("MESEC");
		int letoIndex = cursor.getColumnIndex("LETO");
		int bolecinIndex = cursor.getColumnIndex("MOC_BOLECIN");
		int menstruacijeIndex = cursor.getColumnIndex("MOC_MENSTRUACIJE");
		int statusIndex = cursor.getColumnIndex("STATUS");
		int zacetoIndex = cursor.getColumnIndex("ZACETO");
		int idMenstruacijeIndex = cursor.getColumnIndex("ID_MENSTRUACIJE");

		if (cursor.moveToFirst()) {
			DayRecord menstrualanDan = new DayRecord();
			cursor.moveToFirst();

			menstrualanDan.setId(cursor.getInt(idIndex));
			menstrualanDan.setDay(cursor.getInt(danIndex));
			menstrualanDan.setMonth(cursor.getInt(mesecIndex));
			menstrualanDan.setYear(cursor.getInt(letoIndex));
			menstrualanDan.setPainLevel(cursor.getInt(bolecinIndex));
			menstrualanDan.setBleedingLevel(cursor
					.getInt(menstruacijeIndex));
			menstrualanDan.setStatus(codeToStatus(cursor.getInt(statusIndex)));
			menstrualanDan.setCycleStart(cursor.getInt(zacetoIndex) == 1);
			menstrualanDan
					.setPeriodId(cursor.getInt(idMenstruacijeIndex));
			result = menstrualanDan;
		}
		return result;
	}

	/**
	 * Collects every fertile-day row of the given cycle in query order; returns null, not an empty
	 * vector, when there are none.
	 */
	public Vector findFertileDays(int idMenstruationCycle) {
		String[] columns = new String[] { "ID", "DAN", "MESEC", "LETO",
				"MOC_BOLECIN", "MOC_MENSTRUACIJE", "STATUS", "ZACETO",
				"ID_MENSTRUACIJE" };

		String selection = "STATUS=" + statusToCode(CycleStatus.PLODNI_DNEVI)
				+ " AND ID_MENSTRUACIJE = " + idMenstruationCycle;

		Cursor cursor = database.query("menstrualni_koledar", columns,
				selection, null, null, null, null);

		int idIndex = cursor.getColumnIndex("ID");
		int danIndex = cursor.getColumnIndex("DAN");
		int mesecIndex = cursor.getColumnIndex("MESEC");
		int letoIndex = cursor.getColumnIndex("LETO");
		int bolecinIndex = cursor.getColumnIndex("MOC_BOLECIN");
		int menstruacijeIndex = cursor.getColumnIndex("MOC_MENSTRUACIJE");
		int statusIndex = cursor.getColumnIndex("STATUS");
		int zacetoIndex = cursor.getColumnIndex("ZACETO");
		int idMenstruacijeIndex = cursor.getColumnIndex("ID_MENSTRUACIJE");

		Vector result = null;
		
		if (cursor.moveToFirst()) {
			result = new Vector<DayRecord>();
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DayRecord menstrualanDan = new DayRecord();
				menstrualanDan.setId(cursor.getInt(idIndex));
				menstrualanDan.setDay(cursor.getInt(danIndex));
				menstrualanDan.setMonth(cursor.getInt(mesecIndex));
				menstrualanDan.setYear(cursor.getInt(letoIndex));
				menstrualanDan.setPainLevel(cursor.getInt(bolecinIndex));
				menstrualanDan.setBleedingLevel(cursor
						.getInt(menstruacijeIndex));
				menstrualanDan.setStatus(codeToStatus(cursor.getInt(statusIndex)));
				menstrualanDan.setCycleStart(cursor.getInt(zacetoIndex) == 1);
				menstrualanDan
						.setPeriodId(cursor.getInt(idMenstruacijeIndex));
				result.add(menstrualanDan);
				cursor.moveToNext();
			}
		}

		return result;

	}


	/**
	 * Reports whether any row has ZACETO set to 1; once moveToFirst succeeds, the loop counts at
	 * least one row, so the result is true.
	 */
	public boolean hasCycleStart() {
		String[] columns = new String[] { "ID", "DAN", "MESEC", "LETO",
				"MOC_BOLECIN", "MOC_MENSTRUACIJE", "STATUS", "ZACETO" };

		String selection = "ZACETO= 1";

		Cursor cursor = database.query("menstrualni_koledar", columns,
				selection, null, null, null, null);


		if (cursor.moveToFirst()) {
			int count = 0;
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				count++;
				cursor.moveToNext();
			}
			if (count > 0)
				return true;
		} 
		
		return false;
	}


	/**
	 * Uses the same row mapping as findFertileDays but takes predicted-period rows of every cycle;
	 * returns null when there are none.
	 */
	public Vector findPredictedPeriods() {

		Vector result = null;

		String[] columns = new String[] { "ID", "DAN", "MESEC", "LETO",
				"MOC_BOLECIN", "MOC_MENSTRUACIJE", "STATUS", "ZACETO",
				"ID_MENSTRUACIJE" };

		String selection = "STATUS = "
				+ statusToCode(CycleStatus.NAPOVED_MENSTRUACIJE);

		Cursor cursor = database.query("menstrualni_koledar", columns,
				selection, null, null, null, null);

		int idIndex = cursor.getColumnIndex("ID");
		int danIndex = cursor.getColumnIndex("DAN");
		int mesecIndex = cursor.getColumnIndex("MESEC");
		int letoIndex = cursor.getColumnIndex("LETO");
		int bolecinIndex = cursor.getColumnIndex("MOC_BOLECIN");
		int menstruacijeIndex = cursor.getColumnIndex("MOC_MENSTRUACIJE");
		int statusIndex = cursor.getColumnIndex("STATUS");
		int zacetoIndex = cursor.getColumnIndex("ZACETO");
		int idMenstruacijeIndex = cursor.getColumnIndex("ID_MENSTRUACIJE");

		if (cursor.moveToFirst()) {
			result = new Vector<DayRecord>();
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				DayRecord menstrualanDan = new DayRecord();
				menstrualanDan.setId(cursor.getInt(idIndex));
				menstrualanDan.setDay(cursor.getInt(danIndex));
				menstrualanDan.setMonth(cursor.getInt(mesecIndex));
				menstrualanDan.setYear(cursor.getInt(letoIndex));
				menstrualanDan.setPainLevel(cursor.getInt(bolecinIndex));
				menstrualanDan.setBleedingLevel(cursor
						.getInt(menstruacijeIndex));
				menstrualanDan.setStatus(codeToStatus(cursor.getInt(statusIndex)));
				menstrualanDan.setCycleStart(cursor.getInt(zacetoIndex) == 1);
				menstrualanDan
						.setPeriodId(cursor.getInt(idMenstruacijeIndex));
				result.add(menstrualanDan);
				cursor.moveToNext();
			}
		}

		return result;

	}

	/**
	 * The reminder is cancelled first because cancelFertileReminder finds its date from this cycle's
	 * fertile-day rows, which the delete below removes.
	 */
	public void deletePeriod(int idMenstruacije) {

		cancelFertileReminder(idMenstruacije);

		String selection = "ID_MENSTRUACIJE = " + idMenstruacije;
		// Removes every row of the cycle, whatever its status.
		database.delete("menstrualni_koledar", selection, null);
	}

	/**
	 * Closing the helper closes the database opened in open(); errors are only logged, and open()
	 * must run again before further use.
	 */
	public void close() {
		try {
			dbHelper.close();
		} catch (Exception e) {
			Log.i("NapakaZapiranjeBaze", e.toString());

		}
	}

	/**
	 * Deletes one row by its ID; unlike deletePeriod, it leaves any reminder in place.
	 */
	public void deleteDay(int idMenstruationDay) {
		String selection = "ID = " + idMenstruationDay;
		database.delete("menstrualni_koledar", selection, null);
	}
}
