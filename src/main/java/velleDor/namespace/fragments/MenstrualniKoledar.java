/*
 * Shows one month of a menstrual calendar as a six-row, seven-column, Monday-first grid of
 * CalendarTextView cells, colors each day from the records MenstrualCalendarDao returns, and
 * offers popups to add, edit or delete periods. onCreate loads settings, binds views, computes
 * today's date, fills the grid and selects today; showPreviousMonth and showNextMonth change
 * displayMonth and displayYear and refill the grid. selectDay takes a tapped cell, tracks the
 * choice in selectedRow, selectedColumn and selectedRecord, and picks a popup.
 * saveAndGenerateCycle and generateNewCycle each write a whole cycle of day records under one
 * random period id. Small listener and runnable objects built with this activity connect the views
 * and popups to these methods.
 */
package velleDor.namespace.fragments;

import app.test.ActionBar;
import app.test.MocMenstruacija;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;

import velleDor.namespace.Nastavitve;
import velleDor.namespace.R;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.DayRecord;
import velleDor.namespace.core.Settings;
import velleDor.namespace.dialog.ActionItem;
import velleDor.namespace.dialog.ActionPopup;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.storage.CycleStatus;
import velleDor.namespace.storage.MenstrualCalendarDao;
import velleDor.namespace.widget.CalendarTextView;

public class MenstrualniKoledar extends Activity {

	/**
	 * The device date taken once by initToday, which is the only method that sets these three
	 * fields; the month is 0-based, as GregorianCalendar.MONTH returns it.
	 */
	private int todayDay;
	private int todayMonth;
	private int todayYear;
	/**
	 * Row and column in dayCells of the selected cell; both stay -1 until findDayCell first
	 * matches, and selectDay skips restoring an old cell while either is -1.
	 */
	private int selectedRow = -1, selectedColumn = -1;

	/**
	 * Month and year on screen, with the month 0-based. firstWeekdayOffset is the Monday-first
	 * column of the 1st and daysInMonth the month's length; both are recomputed whenever the
	 * displayed month changes and are read by fillCalendarGrid.
	 */
	private int displayMonth;
	private int displayYear;
	private int firstWeekdayOffset;
	private int daysInMonth;
	private TextView dateLabel;
	private TextView monthYearLabel;
	private ImageButton nextMonthButton;
	private ImageButton prevMonthButton;
	private ActionBar actionBar;
	private AnalyticsTracker tracker;
	private ImageButton infoButton;
	private ImageButton settingsButton;

	/**
	 * Maps a 0-based month index to its localized name string; any value outside 0 to 11 falls
	 * through to null, which the string concatenation in the month label would print as "null".
	 */
	private String monthName(int mesec) {
		switch (mesec) {
		case 0:
			return getString(R.string.mesecJanuar);

		case 1:
			return getString(R.string.mesecFebruar);

		case 2:
			return getString(R.string.mesecMarec);

		case 3:
			return getString(R.string.mesecApril);

		case 4:
			return getString(R.string.mesecMaj);

		case 5:
			return getString(R.string.mesecJunij);

		case 6:
			return getString(R.string.mesecJulij);

		case 7:
			return getString(R.string.mesecAvgust);

		case 8:
			return getString(R.string.mesecSeptember);

		case 9:
			return getString(R.string.mesecOktober);

		case 10:
			return getString(R.string.mesecNovember);

		case 11:
			return getString(R.string.mesecDecember);

		default:
			break;
		}

		return null;
	}

	/**
	 * Scans the grid row by row and stores the first cell whose date matches into selectedRow and
	 * selectedColumn. With no match the previous selection is left untouched and false is
	 * returned. Because the gray days of the neighbouring months also carry dates, a date can
	 * match one of those cells.
	 */
	private boolean findDayCell(int dan, int mesec, int leto) {
		for (int a = 0; a < 6; a++) {
			for (int b = 0; b < 7; b++) {
				if (dayCells[a][b].getDan() == dan && dayCells[a][b].getMesec() == mesec
						&& dayCells[a][b].getLeto() == leto) {
					selectedColumn = b;
					selectedRow = a;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Only a positive gap counts and integer division drops partial days, so the first argument
	 * must be the earlier date. Example: dates 2 days apart give 172800000 ms, which is 2 days, so
	 * true; the same day gives 0 and false; 4 days apart give false.
	 */
	private boolean isOneToThreeDaysAfter(GregorianCalendar pocetni,
			GregorianCalendar drugi) {

		long razlika = drugi.getTimeInMillis() - pocetni.getTimeInMillis();

		if (razlika > 0) {
			long razlikaVDnevih = razlika / (1000 * 60 * 60 * 24);
			Log.i("razlika v dnevih", razlikaVDnevih + "");
			if (razlikaVDnevih >= 1 && razlikaVDnevih <= 3)
				return true;
		}

		return false;
	}

	// column index of a weekday in a Monday-first grid
	private int weekdayIndex(int koledarskiDan) {
		switch (koledarskiDan) {
		case GregorianCalendar.MONDAY:
			return 0;

		case GregorianCalendar.TUESDAY:
			return 1;

		case GregorianCalendar.WEDNESDAY:
			return 2;

		case GregorianCalendar.THURSDAY:
			return 3;

		case GregorianCalendar.FRIDAY:
			return 4;

		case GregorianCalendar.SATURDAY:
			return 5;

		case GregorianCalendar.SUNDAY:
			return 6;
		}

		// Returned for any value that is not a weekday constant; callers use the result as a
		// dayCells column index, so only DAY_OF_WEEK values should be passed.
		return -1;
	}

	/**
	 * Wraps the background change in a CellBackgroundRunnable and hands it to runOnUiThread, which
	 * runs it at once on the UI thread and otherwise queues it there. This lets refreshCellColors
	 * recolor cells from either thread.
	 */
	private void updateCellColor(int row, int column, int resource) {
		runOnUiThread(new CellBackgroundRunnable(this, row, column, resource));
	}

	/**
	 * Builds the popup offered after a period ends. Its first item is a MocMenstruacija
	 * bleeding-level seek view whose changes go to AddMenuBleedingListener, and its second is a
	 * text-and-icon action. Every popup here uses ID 4567892 for the seek view and, where there is
	 * one, 1687935 for the second item.
	 */
	private void showAddMenuDialog(CalendarTextView ctxTV) {
		ActionPopup addPopup = new ActionPopup(getActivityContext(), 2);
		MocMenstruacija seekDialog = new MocMenstruacija(getActivityContext());
		seekDialog.setListener(new AddMenuBleedingListener(this));
		addPopup.addItem(new ActionItem(4567892, seekDialog));
		addPopup.addItem(new ActionItem(1687935,
				getString(R.string.calendarDodajMenstruacijo), getResources()
						.getDrawable(R.drawable.menu_ok)));

		addPopup.setCloseListener(new AddMenuDismissListener(this));
		addPopup.show(ctxTV);
	}

	/**
	 * Presets the seek view to the stored bleeding level, so selectedRecord must already be set,
	 * as selectDay does before calling. The delete button's DeletePeriodOnClickListener receives
	 * the popup itself.
	 */
	private void showDeleteMenuDialog(final CalendarTextView ctxTV) {
		ActionPopup delPopup = new ActionPopup(getActivityContext(), 2);
		MocMenstruacija seekDialog = new MocMenstruacija(getActivityContext());
		seekDialog.setListener(new DeleteMenuBleedingListener(this, ctxTV));
		seekDialog.setMoc(selectedRecord.getBleedingLevel());
		delPopup.addItem(new ActionItem(4567892, seekDialog));

		Button deleteButton = new Button(this);
		deleteButton.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		deleteButton.setText(getString(R.string.calendarBrisiMenstruacijo));
		deleteButton.setTextAppearance(this, R.style.gumbPrvaStran);
		deleteButton
				.setBackgroundResource(R.drawable.menstrualni_koledar_kvadratek_klik);
		deleteButton.setOnClickListener(new DeletePeriodOnClickListener(this, delPopup));
		// Converts 5 dp to pixels and rounds to the nearest pixel: at density 2.0 the result is 5
		// * 2.0 + 0.5 = 10.5, which the cast turns into 10 pixels.
		float scale = getResources().getDisplayMetrics().density;
		int dpAsPixels = (int) (5 * scale + 0.5f);
		deleteButton.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

		delPopup.addItem(new ActionItem(1687935, deleteButton));
		delPopup.setCloseListener(new DeleteMenuDismissListener(this));
		delPopup.show(ctxTV);
	}

	/**
	 * Compares the given date with todayDay/Month/Year, which only initToday sets.
	 * The result is true for any date on or after that day, and for earlier dates at most 7 whole
	 * days back. Example: 8 days back gives false.
	 */
	private boolean isNotOlderThanAWeek(int dan, int mesec, int leto) {
		boolean razlika = true;

		GregorianCalendar danes = new GregorianCalendar(todayYear,
				todayMonth, todayDay);
		GregorianCalendar klik = new GregorianCalendar(leto, mesec, dan);

		long dif = danes.getTimeInMillis() - klik.getTimeInMillis();
		if (dif > 0) {
			long razlikaVDnevih = dif / (1000 * 60 * 60 * 24);
			Log.i("razlika v dnevih", razlikaVDnevih + "");

			if (razlikaVDnevih >= 0 && razlikaVDnevih <= 7)
				return razlika;
			else
				razlika = false;
		}

		return razlika;
	}

	/**
	 * The edit popup carries only the seek view, preset to the record's bleeding level, and sets
	 * no close listener; EditMenuBleedingListener gets the tapped cell.
	 */
	private void showEditMenuDialog(CalendarTextView ctxTV) {
		ActionPopup editPopup = new ActionPopup(getActivityContext(), 2);
		MocMenstruacija seekDialog = new MocMenstruacija(getActivityContext());
		seekDialog.setListener(new EditMenuBleedingListener(this, ctxTV));
		seekDialog.setMoc(selectedRecord.getBleedingLevel());

		editPopup.addItem(new ActionItem(4567892, seekDialog));
		editPopup.show(ctxTV);
	}

	/**
	 * Runs at startup after fillCalendarGrid has dated every cell. Today's cell becomes the
	 * selection with the dark circle and its stored record is loaded. Without a stored record, a
	 * new unsaved DayRecord marked as a cycle start with pain 0 is prepared, and selectedIsNew
	 * notes that it is not yet in the database.
	 */
	final void selectToday() {
		if (findDayCell(todayDay, todayMonth, todayYear)) {
			CalendarTextView selectedCell = dayCells[selectedRow][selectedColumn];

			// Database query
			MenstrualCalendarDao dao = new MenstrualCalendarDao(
					getActivityContext());
			dao.open();
			selectedRecord = dao.findDay(selectedCell.getDan(),
					selectedCell.getMesec(), selectedCell.getLeto());
			dao.close();

			findDayCell(selectedCell.getDan(), selectedCell.getMesec(),
					selectedCell.getLeto());
			selectedCell
					.setBackgroundResource(R.drawable.krogec_temnomoder);

			if (selectedRecord != null) {
				selectedIsNew = false;
			} else {
				selectedIsNew = true;
				selectedRecord = new DayRecord();
				selectedRecord.setDay(selectedCell.getDan());
				selectedRecord.setMonth(selectedCell.getMesec());
				selectedRecord.setYear(selectedCell.getLeto());
				selectedRecord.setPainLevel(0);
				selectedRecord.setCycleStart(true);
			}

			dateLabel.setText(selectedCell.getDatumShort());
		}
	}

	/**
	 * Popup for a first period: a seek view feeding NewPeriodBleedingListener plus a save button.
	 * The button's SaveAndCloseOnClickListener is attached only after the popup exists, because it
	 * receives that popup.
	 */
	private void showAddButtonDialog(CalendarTextView ctxTV) {
		// create a new pop-up
		ActionPopup addNewPeriod = new ActionPopup(getActivityContext(), 2);

		MocMenstruacija seekDialog = new MocMenstruacija(getActivityContext());
		seekDialog.setListener(new NewPeriodBleedingListener(this));

		// add custom seek view into pop-up
		addNewPeriod.addItem(new ActionItem(4567892, seekDialog));

		// generate default "add new period" button for the pop-up
		Button addNewPeriodButton = new Button(this);
		addNewPeriodButton.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addNewPeriodButton
				.setText(getString(R.string.calendarDodajMenstruacijo));
		addNewPeriodButton
				.setBackgroundResource(R.drawable.menstrualni_koledar_kvadratek_klik);
		addNewPeriodButton
				.setTextAppearance(this, R.style.gumbPrvaStran);
		// Horizontal padding is 10 dp and vertical padding 5 dp, each rounded to the nearest
		// pixel: at density 1.5 they become 15.5 and 8.0, cast to 15 and 8 pixels.
		float scale = getResources().getDisplayMetrics().density;
		int dpAsPixelsLR = (int) (10 * scale + 0.5f);
		int dpAsPixelsTB = (int) (5 * scale + 0.5f);
		addNewPeriodButton.setPadding(dpAsPixelsLR, dpAsPixelsTB, dpAsPixelsLR,
				dpAsPixelsTB);
		addNewPeriod.addItem(new ActionItem(1687935,
				addNewPeriodButton));

		addNewPeriod.setCloseListener(new NewPeriodDismissListener(this));

		// when the user clicks on the "add new period" button
		addNewPeriodButton
				.setOnClickListener(new SaveAndCloseOnClickListener(this, addNewPeriod));

		// show the pop-up
		addNewPeriod.show(ctxTV);
	}

	/**
	 * Returns the activity itself; the DAOs, dialogs, toasts and intents all take it as their
	 * context.
	 */
	private Activity getActivityContext() {
		return this;
	}

	/**
	 * Defaults in days, used only until loadSettings replaces them from the stored settings.
	 */
	private int cycleLength = 30, periodLength = 5;

	/**
	 * Reloaded in onResume too, so values changed on the settings screen apply on return.
	 */
	private void loadSettings() {
		// Opens the "nastavitve" preference file in private mode; Settings turns it into the cycle
		// length and period duration, which the cycle generators use as counts of days.
		SharedPreferences settings = getActivityContext().getSharedPreferences(
				"nastavitve", MODE_PRIVATE);

		Settings s = new Settings(settings);
		cycleLength = s.getCycleLength();
		periodLength = s.getDuration();
	}

	/**
	 * Record behind the current selection, replaced by selectToday and selectDay either with the
	 * stored record or with a new unsaved one; package-visible.
	 */
	DayRecord selectedRecord;
	/**
	 * True when selectedRecord was built fresh because the database had no record for that date.
	 */
	private boolean selectedIsNew;

	/**
	 * Replaces the stored predicted period with a new cycle that starts on the first predicted
	 * day. After that first day come periodLength - 1 period days, cycleLength - periodLength - 15
	 * blank days, 3 fertile days, 12 blank days, then periodLength predicted days. With the
	 * defaults 30 and 5, the fertile days sit 15 to 17 days after the start and the next predicted
	 * period starts cycleLength (30) days after it.
	 */
	final void generateNewCycle() {
		// delete previous predicted periods

		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		// Needs at least one predicted record, since Vector.get(0) throws on an empty vector. The
		// first one is reused as the new cycle's start and keeps its date.
		Vector<DayRecord> stariZapisi = dao.findPredictedPeriods();
		// A random int groups every record of the new cycle, so deletePeriod and
		// findLastDayOfPeriod can address them together; the code does not check that the value is
		// unique.
		int menstruacija = (new Random()).nextInt();
		DayRecord zapis = stariZapisi.get(0);
		zapis.setPeriodId(menstruacija);
		zapis.setPainLevel(0);
		zapis.setBleedingLevel(0);
		zapis.setStatus(CycleStatus.MENSTRUACIJA);
		zapis.setCycleStart(true);

		// All old predicted days are deleted before the reused record is inserted again, so the
		// start date holds the new cycle-start record rather than the old prediction.
		for (int a = 0; a < stariZapisi.size(); a++)
			dao.deleteDay(stariZapisi.get(a).getId());

		// insert a first day of menstruation
		dao.insertDay(zapis);

		// insert remaining days of menstruation
		GregorianCalendar juliana = new GregorianCalendar();
		juliana.set(GregorianCalendar.DAY_OF_MONTH, zapis.getDay());
		juliana.set(GregorianCalendar.MONTH, zapis.getMonth());
		juliana.set(GregorianCalendar.YEAR, zapis.getYear());

		for (int a = 0; a < periodLength - 1; a++) {
			// Adding 86400000 ms to the millisecond field relies on the lenient calendar to carry
			// the overflow into days, months and years, so month and year ends roll over.
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setStatus(CycleStatus.MENSTRUACIJA);
			// The last pass marks the day periodLength - 1 days after the start as the final
			// period day; with periodLength 1 the loop never runs and no such record is written.
			if (a == periodLength - 2)
				nov.setStatus(CycleStatus.ZADNJI_DAN_MENSTRUACIJE);
			nov.setPeriodId(menstruacija);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			// A failed insert (-1) only shows a short toast, and the loop goes on with the next
			// day.
			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}
		// insert remaining blank period
		int drugaFaza = cycleLength - periodLength - 15;

		for (int a = 0; a < drugaFaza; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NIC);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// insert fertile days
		for (int a = 0; a < 3; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.PLODNI_DNEVI);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// These 12 days plus the 3 fertile days make up the 15 subtracted above, so the predicted
		// days start exactly cycleLength days after the cycle start whenever drugaFaza is not
		// negative.
		int tretjaFaza = 12;
		for (int a = 0; a < tretjaFaza; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NIC);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// insert predicted period

		for (int a = 0; a < periodLength; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NAPOVED_MENSTRUACIJE);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// The reminder is scheduled for the new id after every row is written and before the
		// connection closes.
		dao.scheduleFertileReminder(menstruacija);
		dao.close();
	}

	/**
	 * True when a predicted period is stored and its date, taken at midnight, is not after the
	 * present moment, so a prediction for today already counts. A null from findPredictedPeriod
	 * gives false.
	 */
	private boolean hasCycleStarted() {
		GregorianCalendar juliana = new GregorianCalendar();
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		DayRecord napoved = dao.findPredictedPeriod();
		dao.close();
		return napoved != null && !new GregorianCalendar(napoved.getYear(),
				napoved.getMonth(), napoved.getDay()).after(juliana);
	}

	/**
	 * Unlike highlightRecords, this gives today no special look and resets every non-period cell,
	 * fertile days included, to the empty circle. One DAO connection serves all 42 lookups, and
	 * every change goes through updateCellColor.
	 */
	final void refreshCellColors() {
		// refresh the background of every cell
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();

		for (int a = 0; a < 6; a++)
			for (int b = 0; b < 7; b++) {
				DayRecord zapis = dao.findDay(dayCells[a][b].getDan(),
						dayCells[a][b].getMesec(), dayCells[a][b].getLeto());

				if (zapis != null) {
					if (zapis.getStatus() == CycleStatus.MENSTRUACIJA
							|| zapis.getStatus() == CycleStatus.ZADNJI_DAN_MENSTRUACIJE) {

						// Bleeding levels 1 to 3 pick a filled variant; 0 or any other value keeps
						// the plain white circle.
						if (zapis.getBleedingLevel() == 1)
							updateCellColor(a, b,
									R.drawable.krogec_beli_vse1);
						else if (zapis.getBleedingLevel() == 2)
							updateCellColor(a, b,
									R.drawable.krogec_beli_vse2);
						else if (zapis.getBleedingLevel() == 3)
							updateCellColor(a, b,
									R.drawable.krogec_beli_vse3);
						else
							updateCellColor(a, b,
									R.drawable.krogec_beli);
					} else if (zapis.getStatus() == CycleStatus.NAPOVED_MENSTRUACIJE) {
						updateCellColor(a, b, R.drawable.krogec_prazni_beli);
					} else
						updateCellColor(a, b, R.drawable.prazni_krogec);
				} else {
					updateCellColor(a, b, R.drawable.prazni_krogec);
				}
			}

		dao.close();

	}

	/**
	 * Must run after bindViews because it writes monthYearLabel, and before fillCalendarGrid,
	 * which needs firstWeekdayOffset and daysInMonth.
	 */
	private void initToday() {
		// Get the current date and extract the values to instance variables.
		GregorianCalendar today = new GregorianCalendar();

		displayYear = today.get(GregorianCalendar.YEAR);
		displayMonth = today.get(GregorianCalendar.MONTH);
		todayDay = today.get(GregorianCalendar.DAY_OF_MONTH);
		todayMonth = displayMonth;
		todayYear = displayYear;

		// Setup a calendar object pointed to the first of this month and find
		// the first day of the week this month starts on and the total days in
		// this month.
		today.set(GregorianCalendar.DAY_OF_MONTH, 1);
		firstWeekdayOffset = weekdayIndex(today
				.get(GregorianCalendar.DAY_OF_WEEK));
		daysInMonth = today
				.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

		// Fill in the month and year text view
		monthYearLabel.setText(monthName(displayMonth) + " " + displayYear);
	}

	/**
	 * Each listener object receives this activity. The method ends by calling highlightRecords,
	 * which also attaches the day-cell listener.
	 */
	private void setupListeners() {
		actionBar
				.setDomovClickListener(new CalendarExitOnClickListener(this));

		nextMonthButton
				.setOnClickListener(new NextMonthOnClickListener(this));

		prevMonthButton
				.setOnClickListener(new PreviousMonthOnClickListener(this));

		settingsButton
				.setOnClickListener(new SettingsOnClickListener(this));

		infoButton.setOnClickListener(new InfoOnClickListener(this));

		highlightRecords();
	}

	/**
	 * Attaches one shared DayOnClickListener to all 42 cells and paints period and predicted days.
	 * Cells with no record or another status are left alone, so they keep the background
	 * fillCalendarGrid just set. Today always gets the dark circle, whatever its record holds.
	 */
	private void highlightRecords() {
		DayOnClickListener dayClickListener = new DayOnClickListener(this);
		DayRecord record;
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		for (int a = 0; a < 6; a++) {
			for (int b = 0; b < 7; b++) {
				dayCells[a][b].setOnClickListener(dayClickListener);
				record = dao.findDay(dayCells[a][b].getDan(),
						dayCells[a][b].getMesec(),
						dayCells[a][b].getLeto());

				if (dayCells[a][b].getDan() == todayDay
						&& dayCells[a][b].getMesec() == todayMonth
						&& dayCells[a][b].getLeto() == todayYear) {
					dayCells[a][b]
							.setBackgroundResource(R.drawable.krogec_temnomoder);

				} else {
					if (record != null) {
						if (record.getStatus() == CycleStatus.MENSTRUACIJA
								|| record.getStatus() == CycleStatus.ZADNJI_DAN_MENSTRUACIJE) {
							// The white circle comes first and is replaced by a filled variant
							// when the bleeding level is 1, 2 or 3.
							dayCells[a][b]
									.setBackgroundResource(R.drawable.krogec_beli);
							if (record.getBleedingLevel() == 1)
								dayCells[a][b]
										.setBackgroundResource(R.drawable.krogec_beli_vse1);
							else if (record.getBleedingLevel() == 2)
								dayCells[a][b]
										.setBackgroundResource(R.drawable.krogec_beli_vse2);
							else if (record.getBleedingLevel() == 3)
								dayCells[a][b]
										.setBackgroundResource(R.drawable.krogec_beli_vse3);
						} else if (record.getStatus() == CycleStatus.NAPOVED_MENSTRUACIJE) {
							dayCells[a][b]
									.setBackgroundResource(R.drawable.krogec_prazni_beli);
						}
					} else {
						Log.i("NULl", "NULL");
					}
				}
			}
		}
		dao.close();
	}

	/**
	 * Fills the grid for displayMonth and displayYear in three passes. The month's own days go in
	 * dark text from firstWeekdayOffset on, the last days of the previous month go in gray at the
	 * start of row 0, and next-month days in gray fill out the six rows. Every cell also gets its
	 * date via setDate, which findDayCell and the DAO lookups depend on.
	 */
	private void fillCalendarGrid() {
		int currentColumn = firstWeekdayOffset;
		int currentRow = 0;

		for (int a = 1; a <= daysInMonth; a++) {
			dayCells[currentRow][currentColumn].setText("" + a);
			dayCells[currentRow][currentColumn].setTextColor(Color
					.parseColor("#35322a"));
			dayCells[currentRow][currentColumn]
					.setBackgroundResource(R.drawable.prazni_krogec);
			dayCells[currentRow][currentColumn++].setDate(a, displayMonth,
					displayYear);

			// Wraps to the next row after the Sunday column; afterwards currentRow and
			// currentColumn point to the first free cell for the next-month pass.
			if (currentColumn == 7) {
				currentColumn = 0;
				currentRow++;
			}
		}

		// trailing days of the previous month
		GregorianCalendar previousMonth = new GregorianCalendar(displayYear, displayMonth, 1);
		// Subtracting one from MONTH is resolved leniently, so January becomes December of the
		// previous year, and getActualMaximum then gives that month's length.
		previousMonth.set(GregorianCalendar.MONTH,
				previousMonth.get(GregorianCalendar.MONTH) - 1);
		int zadnji = previousMonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
		int stejemo = -1;

		// Walks row 0 leftward from the cell before the 1st, counting down from the previous
		// month's last day. Example: offset 2 after a 30-day month puts 30 in column 1 and 29 in
		// column 0.
		for (int a = firstWeekdayOffset - 1; a >= 0; a--) {
			stejemo++;
			dayCells[0][a].setText(zadnji - stejemo + "");
			dayCells[0][a].setDate(zadnji - stejemo, displayMonth - 1 >= 0 ? displayMonth - 1 : 11, 
					displayMonth - 1 >= 0 ? displayYear : displayYear - 1);
			dayCells[0][a].setTextColor(Color.parseColor("#919191"));
			dayCells[0][a].setBackgroundResource(R.drawable.prazni_krogec);
		}

		// leading days of the next month fill the rest of the grid
		int nextMonthDay = 0;
		// Example: a 31-day month starting on a Sunday (offset 6) fills 37 cells, so row 5,
		// columns 2 to 6, get next-month days 1 to 5. If the month ends exactly at row 5, column
		// 6, currentRow is already 6 and nothing is added.
		while (currentRow < 6) {
			nextMonthDay++;
			dayCells[currentRow][currentColumn].setBackgroundDrawable(null);

			dayCells[currentRow][currentColumn].setText("" + nextMonthDay);
			dayCells[currentRow][currentColumn].setDate(nextMonthDay, 
					displayMonth + 1 <= 11 ? displayMonth + 1 : 0, 
					displayMonth + 1 <= 11 ? displayYear : displayYear + 1);
			dayCells[currentRow][currentColumn]
					.setBackgroundResource(R.drawable.prazni_krogec);
			dayCells[currentRow][currentColumn++].setTextColor(Color
					.parseColor("#919191"));

			if (currentColumn == 7) {
				currentRow++;
				currentColumn = 0;
			}
		}

		// Paints the stored records over the freshly reset cells and attaches the click listener
		// again.
		highlightRecords();
	}

	/**
	 * The cell IDs follow the layout row by row, six rows of seven. The array must be filled
	 * before any method that reads dayCells.
	 */
	private void bindViews() {
		nextMonthButton = (ImageButton) findViewById(R.id.calNaprej);
		prevMonthButton = (ImageButton) findViewById(R.id.calNazaj);
		actionBar = (ActionBar) findViewById(R.id.aBar);
		monthYearLabel = (TextView) findViewById(R.id.calTxtZgoraj);
		dateLabel = (TextView) findViewById(R.id.prikaziDatum);
		infoButton = (ImageButton) findViewById(R.id.imgInfo);
		settingsButton = (ImageButton) findViewById(R.id.imgNastavitve);

		dayCells = new CalendarTextView[6][7];
		dayCells[0][0] = (CalendarTextView) findViewById(R.id.ena1);
		dayCells[0][1] = (CalendarTextView) findViewById(R.id.ena2);
		dayCells[0][2] = (CalendarTextView) findViewById(R.id.ena3);
		dayCells[0][3] = (CalendarTextView) findViewById(R.id.ena4);
		dayCells[0][4] = (CalendarTextView) findViewById(R.id.ena5);
		dayCells[0][5] = (CalendarTextView) findViewById(R.id.ena6);
		dayCells[0][6] = (CalendarTextView) findViewById(R.id.ena7);

		dayCells[1][0] = (CalendarTextView) findViewById(R.id.dva1);
		dayCells[1][1] = (CalendarTextView) findViewById(R.id.dva2);
		dayCells[1][2] = (CalendarTextView) findViewById(R.id.dva3);
		dayCells[1][3] = (CalendarTextView) findViewById(R.id.dva4);
		dayCells[1][4] = (CalendarTextView) findViewById(R.id.dva5);
		dayCells[1][5] = (CalendarTextView) findViewById(R.id.dva6);
		dayCells[1][6] = (CalendarTextView) findViewById(R.id.dva7);

		dayCells[2][0] = (CalendarTextView) findViewById(R.id.tri1);
		dayCells[2][1] = (CalendarTextView) findViewById(R.id.tri2);
		dayCells[2][2] = (CalendarTextView) findViewById(R.id.tri3);
		dayCells[2][3] = (CalendarTextView) findViewById(R.id.tri4);
		dayCells[2][4] = (CalendarTextView) findViewById(R.id.tri5);
		dayCells[2][5] = (CalendarTextView) findViewById(R.id.tri6);
		dayCells[2][6] = (CalendarTextView) findViewById(R.id.tri7);

		dayCells[3][0] = (CalendarTextView) findViewById(R.id.stiri1);
		dayCells[3][1] = (CalendarTextView) findViewById(R.id.stiri2);
		dayCells[3][2] = (CalendarTextView) findViewById(R.id.stiri3);
		dayCells[3][3] = (CalendarTextView) findViewById(R.id.stiri4);
		dayCells[3][4] = (CalendarTextView) findViewById(R.id.stiri5);
		dayCells[3][5] = (CalendarTextView) findViewById(R.id.stiri6);
		dayCells[3][6] = (CalendarTextView) findViewById(R.id.stiri7);

		dayCells[4][0] = (CalendarTextView) findViewById(R.id.pet1);
		dayCells[4][1] = (CalendarTextView) findViewById(R.id.pet2);
		dayCells[4][2] = (CalendarTextView) findViewById(R.id.pet3);
		dayCells[4][3] = (CalendarTextView) findViewById(R.id.pet4);
		dayCells[4][4] = (CalendarTextView) findViewById(R.id.pet5);
		dayCells[4][5] = (CalendarTextView) findViewById(R.id.pet6);
		dayCells[4][6] = (CalendarTextView) findViewById(R.id.pet7);

		dayCells[5][0] = (CalendarTextView) findViewById(R.id.sest1);
		dayCells[5][1] = (CalendarTextView) findViewById(R.id.sest2);
		dayCells[5][2] = (CalendarTextView) findViewById(R.id.sest3);
		dayCells[5][3] = (CalendarTextView) findViewById(R.id.sest4);
		dayCells[5][4] = (CalendarTextView) findViewById(R.id.sest5);
		dayCells[5][5] = (CalendarTextView) findViewById(R.id.sest6);
		dayCells[5][6] = (CalendarTextView) findViewById(R.id.sest7);
	}

	/**
	 * Shows a dialog without a title at full screen width; it closes on a touch outside it or
	 * through its close button's DismissDialogOnClickListener.
	 */
	protected void showInfoDialog() {
		Dialog infoDialog = new Dialog(getActivityContext());
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		infoDialog.setContentView(R.layout.dialog_info_koledar);
		infoDialog.getWindow().setLayout(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		infoDialog.setCanceledOnTouchOutside(true);

		Button closeButton = (Button) infoDialog
				.findViewById(R.id.cmdDialogNapovediZapri);
		closeButton.setOnClickListener(new DismissDialogOnClickListener(this, infoDialog));

		infoDialog.show();
	}

	/**
	 * Six rows by seven Monday-first columns; created and filled in bindViews, package-visible.
	 */
	CalendarTextView[][] dayCells;

	/**
	 * Deletes every stored day that shares the record's period id, which covers the whole
	 * generated cycle, then repaints the grid from the database.
	 */
	protected void deleteRecord(DayRecord record) {
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		dao.deletePeriod(record.getPeriodId());
		Log.i("Id_menstruacije", record.getPeriodId() + "");
		dao.close();

		refreshCellColors();
	}

	/**
	 * Saves the record, then recolors only the given cell. Statuses other than period and
	 * predicted leave the cell's current background, such as the selection circle, as it is.
	 */
	protected void updateRecordCell(DayRecord record, CalendarTextView cell) {
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		Log.i("Posodobljeni podatki", record.toString());
		dao.updateDay(record);
		dao.close();

		if (record.getStatus() == CycleStatus.MENSTRUACIJA
				|| record.getStatus() == CycleStatus.ZADNJI_DAN_MENSTRUACIJE) {
			cell.setBackgroundResource(R.drawable.krogec_beli);
			if (record.getBleedingLevel() == 1)
				cell.setBackgroundResource(R.drawable.krogec_beli_vse1);
			else if (record.getBleedingLevel() == 2)
				cell.setBackgroundResource(R.drawable.krogec_beli_vse2);
			else if (record.getBleedingLevel() == 3)
				cell.setBackgroundResource(R.drawable.krogec_beli_vse3);
		} else if (record.getStatus() == CycleStatus.NAPOVED_MENSTRUACIJE) {
			cell.setBackgroundResource(R.drawable.krogec_prazni_beli);
		}

	}

	/**
	 * Handles a tap on a day cell. It restores the previously selected cell's look, marks the
	 * tapped cell, and then picks a popup. The add dialog comes first when no cycle start is
	 * stored and the date passes isNotOlderThanAWeek. Otherwise an existing record gets the
	 * delete menu if it starts a cycle and the edit menu if it is a period day. Any other existing
	 * record gets the add menu only 1 to 3 days after its cycle's last period day.
	 */
	protected void selectDay(CalendarTextView pritisnjeniKrogec) {
		// This connection stays open for the whole method and is closed at its end.
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();

		// The tapped date's record is read first; selectedRow and selectedColumn still point at
		// the old cell until findDayCell below.
		selectedRecord = dao.findDay(pritisnjeniKrogec.getDan(),
				pritisnjeniKrogec.getMesec(),
				pritisnjeniKrogec.getLeto());

		if (selectedColumn != -1 && selectedRow != -1) {
			DayRecord trenutniZapis = dao.findDay(
					dayCells[selectedRow][selectedColumn].getDan(),
					dayCells[selectedRow][selectedColumn].getMesec(),
					dayCells[selectedRow][selectedColumn].getLeto());

			// The old cell is repainted the way highlightRecords would: today dark, period days by
			// bleeding level, predicted days hollow, everything else empty.
			if (dayCells[selectedRow][selectedColumn].getDan() == todayDay
					&& dayCells[selectedRow][selectedColumn].getMesec() == todayMonth
					&& dayCells[selectedRow][selectedColumn].getLeto() == todayYear) {
				dayCells[selectedRow][selectedColumn]
						.setBackgroundResource(R.drawable.krogec_temnomoder);

			} else {
				if (trenutniZapis != null) {
					if (trenutniZapis.getStatus() == CycleStatus.MENSTRUACIJA
							|| trenutniZapis.getStatus() == CycleStatus.ZADNJI_DAN_MENSTRUACIJE) {
						dayCells[selectedRow][selectedColumn]
								.setBackgroundResource(R.drawable.krogec_beli);
						if (trenutniZapis.getBleedingLevel() == 1)
							dayCells[selectedRow][selectedColumn]
									.setBackgroundResource(R.drawable.krogec_beli_vse1);
						else if (trenutniZapis.getBleedingLevel() == 2)
							dayCells[selectedRow][selectedColumn]
									.setBackgroundResource(R.drawable.krogec_beli_vse2);
						else if (trenutniZapis.getBleedingLevel() == 3)
							dayCells[selectedRow][selectedColumn]
									.setBackgroundResource(R.drawable.krogec_beli_vse3);
					} else if (trenutniZapis.getStatus() == CycleStatus.NAPOVED_MENSTRUACIJE) {
						dayCells[selectedRow][selectedColumn]
								.setBackgroundResource(R.drawable.krogec_prazni_beli);
					} else
						dayCells[selectedRow][selectedColumn]
								.setBackgroundResource(R.drawable.prazni_krogec);
				} else {
					dayCells[selectedRow][selectedColumn]
							.setBackgroundResource(R.drawable.prazni_krogec);
				}
			}
		}

		// Moves the selection indices to the tapped cell and gives it the light selection circle.
		findDayCell(pritisnjeniKrogec.getDan(), pritisnjeniKrogec.getMesec(),
				pritisnjeniKrogec.getLeto());
		pritisnjeniKrogec.setBackgroundResource(R.drawable.krogec_svetlomoder);

		if (selectedRecord != null) {
			selectedIsNew = false;
		} else {
			selectedIsNew = true;
			selectedRecord = new DayRecord();
			selectedRecord.setDay(pritisnjeniKrogec.getDan());
			selectedRecord.setMonth(pritisnjeniKrogec.getMesec());
			selectedRecord.setYear(pritisnjeniKrogec.getLeto());
			selectedRecord.setPainLevel(0);
			selectedRecord.setCycleStart(true);
		}

		dateLabel.setText(pritisnjeniKrogec.getDatumShort());

		// The add-first-period popup wins whenever the DAO reports no cycle start yet, even for a
		// date that already has a record; dates more than 7 days back fall through to the branches
		// below.
		if (!dao.hasCycleStart() && isNotOlderThanAWeek(pritisnjeniKrogec.getDan(), pritisnjeniKrogec.getMesec(), pritisnjeniKrogec.getLeto())) {
			showAddButtonDialog(pritisnjeniKrogec);
		} else if (!selectedIsNew) {
			if (selectedRecord.isCycleStart()) {
				showDeleteMenuDialog(pritisnjeniKrogec);
			} else if (selectedRecord.getStatus() == CycleStatus.MENSTRUACIJA
					|| selectedRecord.getStatus() == CycleStatus.ZADNJI_DAN_MENSTRUACIJE) {

				showEditMenuDialog(pritisnjeniKrogec);
			} else {

				// A second DAO connection is used for the last-day lookup. The add menu appears
				// only when the tapped day is 1 to 3 days after its cycle's last period day;
				// otherwise no popup opens.
				MenstrualCalendarDao dao2 = new MenstrualCalendarDao(getActivityContext());
				dao2.open();
				Log.i("ID Menstruacije", "ID: " + selectedRecord.getPeriodId());
				DayRecord zadnjiDanMenstruacije = dao2
						.findLastDayOfPeriod(selectedRecord.getPeriodId());

				GregorianCalendar definitiveLastDay = new GregorianCalendar(
						zadnjiDanMenstruacije.getYear(),
						zadnjiDanMenstruacije.getMonth(),
						zadnjiDanMenstruacije.getDay());
				if (isOneToThreeDaysAfter(
						definitiveLastDay,
						new GregorianCalendar(selectedRecord.getYear(),
								selectedRecord.getMonth(),
								selectedRecord.getDay()))) {
					showAddMenuDialog(pritisnjeniKrogec);
				}
			}
		}

		dao.close();

	}

	/**
	 * Starts the Nastavitve activity; values changed there reach this screen through loadSettings
	 * in onResume.
	 */
	protected void openSettings() {
		Intent i = new Intent();
		i.setClass(getActivityContext(), Nastavitve.class);
		getActivityContext().startActivity(i);
	}

	/**
	 * Writes a whole cycle from data with the same day layout as generateNewCycle: the given day,
	 * periodLength - 1 more period days, blank days, 3 fertile days, 12 blank days and
	 * periodLength predicted days. Only the status and period id of data are overwritten; its
	 * cycle-start flag, pain and bleeding levels are stored as the caller set them.
	 */
	protected void saveAndGenerateCycle(DayRecord data) {
		MenstrualCalendarDao dao = new MenstrualCalendarDao(getActivityContext());
		dao.open();
		int menstruacija = (new Random()).nextInt();
		data.setStatus(CycleStatus.MENSTRUACIJA);
		data.setPeriodId(menstruacija);

		// insert initial day
		dao.insertDay(data);
		Log.i("Pod:", data.toString());

		// insert remaining days of menstruation
		GregorianCalendar juliana = new GregorianCalendar();
		juliana.set(GregorianCalendar.DAY_OF_MONTH, data.getDay());
		juliana.set(GregorianCalendar.MONTH, data.getMonth());
		juliana.set(GregorianCalendar.YEAR, data.getYear());

		for (int a = 0; a < periodLength - 1; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setStatus(CycleStatus.MENSTRUACIJA);
			if (a == periodLength - 2)
				nov.setStatus(CycleStatus.ZADNJI_DAN_MENSTRUACIJE);
			nov.setPeriodId(menstruacija);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}
		// insert remaining blank period
		int drugaFaza = cycleLength - periodLength - 15;

		for (int a = 0; a < drugaFaza; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NIC);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// insert fertile days
		for (int a = 0; a < 3; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.PLODNI_DNEVI);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		int tretjaFaza = 12;
		for (int a = 0; a < tretjaFaza; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NIC);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// insert predicted period

		for (int a = 0; a < periodLength; a++) {
			juliana.set(GregorianCalendar.MILLISECOND,
					juliana.get(GregorianCalendar.MILLISECOND) + 24
							* (60 * 60) * 1000);
			DayRecord nov = new DayRecord();
			nov.setDay(juliana.get(GregorianCalendar.DAY_OF_MONTH));
			nov.setMonth(juliana.get(GregorianCalendar.MONTH));
			nov.setYear(juliana.get(GregorianCalendar.YEAR));
			nov.setPeriodId(menstruacija);
			nov.setStatus(CycleStatus.NAPOVED_MENSTRUACIJE);
			nov.setPainLevel(0);
			nov.setBleedingLevel(0);
			nov.setCycleStart(false);

			if (dao.insertDay(nov) == -1)
				Toast.makeText(getActivityContext(), "Napaka",
						Toast.LENGTH_SHORT).show();
			Log.i("Podatki", nov.toString());
		}

		// Schedules the reminder for the new id, then redraws the grid through a
		// RedrawCalendarRunnable passed to runOnUiThread, so the views are touched on the UI
		// thread.
		dao.scheduleFertileReminder(menstruacija);
		dao.close();

		getActivityContext().runOnUiThread(new RedrawCalendarRunnable(this));

	}

	/**
	 * Steps displayMonth back by one, wrapping January to December of the previous year, and
	 * recomputes the offset and length from the 1st of the new month before redrawing. The
	 * calendar starts at now, but all fields are set before any get, so a current day of month
	 * such as 31 cannot spill into another month.
	 */
	protected void showPreviousMonth() {
		GregorianCalendar today = new GregorianCalendar();

		if (displayMonth - 1 < 0) {
			displayMonth = 11;
			displayYear--;
			today.set(GregorianCalendar.YEAR, displayYear);
			today.set(GregorianCalendar.MONTH, displayMonth);
		} else {
			today.set(GregorianCalendar.MONTH, displayMonth - 1);
			today.set(GregorianCalendar.YEAR, displayYear);
		}

		today.set(GregorianCalendar.DAY_OF_MONTH, 1);
		displayYear = today.get(GregorianCalendar.YEAR);
		displayMonth = today.get(GregorianCalendar.MONTH);
		firstWeekdayOffset = weekdayIndex(today
				.get(GregorianCalendar.DAY_OF_WEEK));
		daysInMonth = today
				.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

		// Fill in the month and year text view
		monthYearLabel.setText(monthName(displayMonth) + " " + displayYear);

		// Fill in the grid gray and black
		fillCalendarGrid();
	}

	/**
	 * Mirrors showPreviousMonth: December wraps to January of the next year, and the fields are
	 * again all set before any get.
	 */
	protected void showNextMonth() {
		// Get the current date and extract the values to instance variables.
		GregorianCalendar today = new GregorianCalendar();

		if (displayMonth + 1 > 11) {
			displayMonth = 0;
			displayYear++;
			today.set(GregorianCalendar.YEAR, displayYear);
			today.set(GregorianCalendar.MONTH, displayMonth);
		} else {
			today.set(GregorianCalendar.MONTH, displayMonth + 1);
			today.set(GregorianCalendar.YEAR, displayYear);
		}

		// Setup a calendar object pointed to the first of this month and find
		// the first day of the week this month starts on and the total days in
		// this month.
		today.set(GregorianCalendar.DAY_OF_MONTH, 1);
		displayYear = today.get(GregorianCalendar.YEAR);
		displayMonth = today.get(GregorianCalendar.MONTH);
		firstWeekdayOffset = weekdayIndex(today
				.get(GregorianCalendar.DAY_OF_WEEK));
		daysInMonth = today
				.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

		// Fill in the month and year text view
		monthYearLabel.setText(monthName(displayMonth) + " " + displayYear);

		// Fill in the grid gray and black
		fillCalendarGrid();
		Log.i("Menstruacija", "Mesec naprej");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menstrualni_koledar);

		// The order matters: settings first, bindViews before anything touches the views,
		// initToday before fillCalendarGrid, and selectToday last, because it needs dated cells
		// and dateLabel.
		loadSettings();
		bindViews();
		initToday();
		fillCalendarGrid();
		ActivityTracker.register(this);

		tracker = new AnalyticsTracker(this, "MenstrualniKoledar");

		// An exception while attaching listeners is logged and swallowed, so the screen still
		// opens.
		try {
			setupListeners();
		} catch (Exception ex) {
			Log.e("Menstrualni koledar", ex.toString());
			ex.printStackTrace();
		}
		selectToday();
	}

	@Override
	public void onDestroy() {
		tracker.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	}

	/**
	 * Static, so it belongs to the class rather than to one activity: the predicted-cycle check in
	 * onResume runs once while the class stays loaded, even across new instances of this screen.
	 */
	private static boolean resumeChecked = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Settings are reloaded on every resume. If a predicted period has arrived, a
		// LoadCalendarThread is started with this activity, and the flag is set whether or not the
		// thread started.
		loadSettings();
		if (!resumeChecked) {
			if (hasCycleStarted()) {
				new LoadCalendarThread(this).start();
			}
			resumeChecked = true;
		}
	}

}
