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
	private int count;
	private int priority;
	private int sound;
	private int vibrate;
	private long startTime;
	private long endTime;
	private int repeatDays;
	private long timeMillis;

	/**
	 * sound and vibrate come last here, after timeMillis, unlike the field order. Swapping two int
	 * arguments still compiles.
	 */
	public Reminder(String title, String note, int count, int priority, long startTime, long endTime, int repeatDays, long timeMillis, int sound, int vibrate) {
		this.title = title;
		this.note = note;
		this.count = count;
		this.priority = priority;
		this.startTime = startTime;
		this.endTime = endTime;
		this.repeatDays = repeatDays;
		this.timeMillis = timeMillis;
		this.sound = sound;
		this.vibrate = vibrate;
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
		// Only timeMillis is shown; startTime, endTime and repeatDays do not affect the text.
		calendar.setTimeInMillis(getTimeMillis());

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
	 * Nastavi stevilo opomnikov v opomniku
	 * @param count Stevilo opomnikov
	 */
	public void setId(int count) {
		this.count = count;
	}

	/**
	 * Nastavi cas prenehanja opominjanja (TRAJANJE)
	 * @param startTime Cas prenehanja opominjanja
	 */
	public void setExpireTime(long startTime) {
		this.startTime = startTime;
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
	 * Nastavi prioriteto opomnika
	 * @param priority Prioriteta opomnika
	 */
	public void setInterval(int priority) {
		this.priority = priority;
	}

	/**
	 * Nastavi cas nastanka opomnika (ZACETO), ki ga isce findByStart
	 * @param endTime Cas nastanka opomnika
	 */
	public void setCreateTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * Nastavi opombo
	 * @param note Opomba
	 */
	public void setMedicineType(String note) {
		this.note = note;
	}

	/**
	 * Vrne stevilo opomnikov
	 * @return Stevilo opomnikov
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Nastavi dneve ponavljanja
	 * @param repeatDays Dnevi ponavljanja
	 */
	public void setRepeatDays(int repeatDays) {
		this.repeatDays = repeatDays;
	}

	/**
	 * Nastavi cas prvega opozila
	 * @param timeMillis Cas prvega opozila v milisekundah
	 */
	public void setNextIntake(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	/**
	 * Vrne prioriteto
	 * @return Prioriteta
	 */
	public int getPriority() {
		return priority;
	}

	/**
	 * Nastavi zvok
	 * @param sound Zvok
	 */
	public void setReminderType(int sound) {
		this.sound = sound;
	}

	/**
	 * Vrne cas prenehanja opozoril (TRAJANJE)
	 * @return Cas prenehanja ponavljanja opozoril
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * Nastavi tip vibriranja
	 * @param vibrate Tip vibriranja
	 */
	public void setFlags(int vibrate) {
		this.vibrate = vibrate;
	}

	/**
	 * Vrne cas nastanka opomnika (ZACETO)
	 * @return Cas nastanka opomnika
	 */
	public long getEndTime() {
		return endTime;
	}

	/**
	 * Vrne dneve ponavljanja
	 * @return Dnevi ponavljanja
	 */
	public int getRepeatDays() {
		return repeatDays;
	}

	/**
	 * Vrne cas prvega opozila
	 * @return Cas prvega opozila v milisekundah
	 */
	public long getTimeMillis() {
		return timeMillis;
	}

	/**
	 * Vrne informacijo o zvoku
	 * @return ID zvoka
	 */
	public int getSound() {
		return sound;
	}

	/**
	 * Vrne informacijo o tipu vibriranja
	 * @return ID vibriranja
	 */
	public int getVibrate() {
		return vibrate;
	}
}
