/*
 * Holds one day of symptom tracking: the date as separate day, month and year, pain and bleeding
 * levels, a record id, a period id, a cycle status and whether the day starts a cycle. It is a
 * mutable bean, and formatDate and toString build text from its fields.
 */
package velleDor.namespace.core;

import velleDor.namespace.storage.CycleStatus;

/**
 * Razred, ki predstavlja informacije za v spremljanju simptomov.
 */
public class DayRecord {
	/**
	 * Date parts are stored as given, with no range checks, so an impossible date is accepted.
	 */
	private int day;
	private int month;
	private int year;
	private int painLevel;
	private int bleedingLevel;
	private int id;

	/**
	 * Null until setStatus is called; toString then prints "null".
	 */
	private CycleStatus status;
	private int periodId;
	/**
	 * Defaults to false until setCycleStart is called.
	 */
	private boolean cycleStart;

	public int getId() {
		return id;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setStatus(final CycleStatus status) {
		this.status = status;
	}

	public void setCycleStart(boolean cycleStart) {
		this.cycleStart = cycleStart;
	}

	/**
	 * Joins the three fields with ". " and no zero padding, so the month appears in whatever
	 * numbering its setter received.
	 */
	public String formatDate() {
		return day + ". " + month + ". " + year;
	}

	public void setDay(final int day) {
		this.day = day;
	}

	public int getDay() {
		return day;
	}

	public void setMonth(final int month) {
		this.month = month;
	}

	public int getMonth() {
		return month;
	}

	public void setYear(final int year) {
		this.year = year;
	}

	public int getYear() {
		return year;
	}

	public void setPainLevel(final int painLevel) {
		this.painLevel = painLevel;
	}

	public int getPainLevel() {
		return painLevel;
	}

	public void setBleedingLevel(final int bleedingLevel) {
		this.bleedingLevel = bleedingLevel;
	}

	public int getBleedingLevel() {
		return bleedingLevel;
	}

	public void setPeriodId(final int periodId) {
		this.periodId = periodId;
	}

	public CycleStatus getStatus() {
		return status;
	}

	public boolean isCycleStart() {
		return cycleStart;
	}

	public int getPeriodId() {
		return periodId;
	}

	@Override
	public String toString() {
		// periodId is not included; the cycle start appears as a text flag at the end.
		return "ID: " + id + 
				" " + formatDate() + 
				" MocBolecin: " + painLevel + 
				"MocMenstruacije: " + bleedingLevel + 
				" status: " + status + 
				(cycleStart ? " zaceto" : "ni za\ufffdeto");
	}
}
