package velleDor.namespace.core;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

import velleDor.namespace.R;

/**
 * Opomnik
 */
public class Reminder {
	private String title;
	private String note;
	private int id;
	private int interval;
	private int reminderType;
	private int flags;
	private long expireTime;
	private long createTime;
	private int state;
	private long nextIntake;

	/**
	 * reminderType and flags come last here, after nextIntake, unlike the field order. Swapping two int
	 * arguments still compiles.
	 */
	public Reminder(String title, String note, int id, int interval, long expireTime, long createTime, int state, long nextIntake, int reminderType, int flags) {
		this.title = title;
		this.note = note;
		this.id = id;
		this.interval = interval;
		this.expireTime = expireTime;
		this.createTime = createTime;
		this.state = state;
		this.nextIntake = nextIntake;
		this.reminderType = reminderType;
		this.flags = flags;
	}

	/**
	 * Ime opomnika
	 * @return Ime opomnika
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Uses the device's default time zone.
	 */
	public String formatDescription (Context context) {
		GregorianCalendar calendar = new GregorianCalendar();
		// Only nextIntake is shown; expireTime, createTime and state do not affect the text.
		calendar.setTimeInMillis(getNextIntake());

		// Day and month are zero-padded to two digits. Month adds 1 because Calendar.MONTH counts
		// from 0: day 7 in month index 0 gives "07/01".
		String day = ((calendar.get(Calendar.DATE) < 10) ? "0" : "") + calendar.get(Calendar.DATE);
		String month = ((calendar.get(Calendar.MONTH) + 1) < 10 ? "0" : "") + (calendar.get(Calendar
				.MONTH) + 1);
		String year = "" + calendar.get(Calendar.YEAR);

		// Hour is not padded but minute is: 9 hours and 5 minutes gives "9:05".
		String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
		String minute = "" + ((calendar.get(Calendar.MINUTE) < 10 ? "0" : "") + calendar.get(Calendar.MINUTE));
		// The string resource sits between year and hour with no spaces added, so it must carry
		// its own spacing.
		return title + " " + day + "/" + month + "/" + year + context.getString(R.string.opozoriloOb) + hour + ":" + minute;
	}

	/**
	 * Nastavi ID opomnika
	 * @param id ID opomnika
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Nastavi cas prenehanja opominjanja (TRAJANJE)
	 * @param expireTime Cas prenehanja opominjanja
	 */
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	/**
	 * Nastavi naslov opomnika
	 * @param title Naslov opomnika
	 */
	public void setMedicineName(String title) {
		this.title = title;
	}

	/**
	 * Vrne opombo
	 * @return Opomba
	 */
	public String getNote() {
		return note;
	}

	/**
	 * Nastavi interval opominjanja v milisekundah
	 * @param interval Interval opominjanja
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * Nastavi cas nastanka opomnika (ZACETO), ki ga isce findByStart
	 * @param createTime Cas nastanka opomnika
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Nastavi opombo
	 * @param note Opomba
	 */
	public void setMedicineType(String note) {
		this.note = note;
	}

	/**
	 * Vrne ID opomnika
	 * @return ID opomnika
	 */
	public int getId() {
		return id;
	}

	/**
	 * Nastavi stanje (PREKLICANO): 0 opozarja, 1 preklicano, 3 premor
	 * @param state Stanje opomnika
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Nastavi cas prvega opozila
	 * @param nextIntake Cas prvega opozila v milisekundah
	 */
	public void setNextIntake(long nextIntake) {
		this.nextIntake = nextIntake;
	}

	/**
	 * Vrne interval opominjanja v milisekundah
	 * @return Interval opominjanja
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * Nastavi tip opozorila (TIP_OPOZORILA)
	 * @param reminderType Tip opozorila
	 */
	public void setReminderType(int reminderType) {
		this.reminderType = reminderType;
	}

	/**
	 * Vrne cas prenehanja opozoril (TRAJANJE)
	 * @return Cas prenehanja ponavljanja opozoril
	 */
	public long getExpireTime() {
		return expireTime;
	}

	/**
	 * Nastavi zastavico (ZASTAVICA); 1 oznacuje kontracepcijo
	 * @param flags Zastavica
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Vrne cas nastanka opomnika (ZACETO)
	 * @return Cas nastanka opomnika
	 */
	public long getCreateTime() {
		return createTime;
	}

	/**
	 * Vrne stanje (PREKLICANO): 0 opozarja, 1 preklicano, 3 premor
	 * @return Stanje opomnika
	 */
	public int getState() {
		return state;
	}

	/**
	 * Vrne cas prvega opozila
	 * @return Cas prvega opozila v milisekundah
	 */
	public long getNextIntake() {
		return nextIntake;
	}

	/**
	 * Vrne tip opozorila (TIP_OPOZORILA)
	 * @return Tip opozorila
	 */
	public int getReminderType() {
		return reminderType;
	}

	/**
	 * Vrne zastavico (ZASTAVICA); 1 oznacuje kontracepcijo
	 * @return Zastavica
	 */
	public int getFlags() {
		return flags;
	}
}
