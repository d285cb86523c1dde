/*
 * Robolectric tests drive the Vreme and MenstrualniKoledar activities through their views, with a
 * local HTTP server started once for the class and connectivity, toasts, dialogs, popups and
 * alarms read through shadows. The weather tests read the server's XML themselves with tag() and
 * compare it with the images counted by filled(). Some tests stop the async downloads with an
 * executor that never runs, then feed XML straight into the activity's load callbacks. The
 * calendar tests tap cells found by cell() and check the stored DayRecords through day(), status()
 * and the day-by-day pattern in assertCycle(). Static flags on the activities are reset by
 * reflection so each test starts from a known state.
 */
package velleDor.namespace.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.test.MocMenstruacija;
import app.test.ViewIds;
import stub.server.LocalServer;
import velleDor.namespace.Nastavitve;
import velleDor.namespace.PrikaziSpletnoStran;
import velleDor.namespace.R;
import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.core.DayRecord;
import velleDor.namespace.storage.CycleStatus;
import velleDor.namespace.storage.MenstrualCalendarDao;
import velleDor.namespace.widget.CalendarTextView;

/**
 * Bio-weather (Vreme) against the server stand-in, and the menstrual calendar (MenstrualniKoledar).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherCalendarTest {

	/**
	 * The grid's image ids are built as "img" + row + column, giving 7 rows of 5 images; row r
	 * belongs to the r-th index tag in the first weather test.
	 */
	private static final String[] ROWS = { "Ena", "Dva", "Tri", "Stiri", "Pet", "Sest", "Sedem" };
	private static final String[] COLS = { "Ena", "Dva", "Tri", "Stiri", "Pet" };

	@BeforeClass
	public static void server() {
		// Runs once, before any test in the class, because @BeforeClass needs a static method;
		// get() and the activities reach the server only after this.
		LocalServer.start();
	}

	// ---- helpers ----

	private static void setStatic(Class<?> type, String name, boolean value) throws Exception {
		// getDeclaredField finds only fields declared on that exact class, not inherited ones;
		// setAccessible lets private fields be written, and the null target works because the
		// field is static.
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static String get(String url) throws Exception {
		// The whole body is read and decoded as UTF-8, and try-with-resources closes the stream
		// even when reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String tag(String xml, String tag) {
		// The non-greedy group takes only the first occurrence of the tag, and "." does not cross
		// line breaks; a missing tag fails the test with the tag name as its message.
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">").matcher(xml);
		assertTrue(tag, m.find());
		// Numeric references are decoded first and "&amp;" last, so an escaped "&amp;lt;" becomes
		// the literal "&lt;" and is not turned into "<".
		return Pattern.compile("&#(\\d+);").matcher(m.group(1)).replaceAll(c -> new String(Character.toChars(
				Integer.parseInt(c.group(1))))).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	private static void network(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection; true installs a connected Wi-Fi
		// network.
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static int resId(View v) {
		// An ImageView is judged by its drawable and any other view by its background; a missing
		// view gives 0, so it never counts as a filled image.
		return v == null ? 0 : shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground())
				.getCreatedFromResId();
	}

	/** Filled images per row of the weather grid. */
	private static int[] filled(Activity a) {
		// One count per row; the columns of a row are checked in COLS order.
		int[] counts = new int[7];
		for (int r = 0; r < 7; r++)
			for (String c : COLS) {
				int id = a.getResources().getIdentifier("img" + ROWS[r] + c, "id", a.getPackageName());
				int res = resId(a.findViewById(id));
				// Every filled image must use the drawable of its row's parity: rows 0, 2, 4 and 6
				// use vreme_polno1 and rows 1, 3 and 5 use vreme_polno2, so a vreme_polno1 image
				// in row 1 fails the test.
				if (res == R.drawable.vreme_polno1 || res == R.drawable.vreme_polno2) {
					assertEquals("row pattern", r % 2 == 0 ? R.drawable.vreme_polno1 : R.drawable.vreme_polno2, res);
					counts[r]++;
				}
			}
		return counts;
	}

	private static Dialog help(Activity a, int button) {
		a.findViewById(button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may be an earlier one that has already been closed, so only a showing
		// dialog counts; null means the click opened nothing.
		return d != null && d.isShowing() ? d : null;
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
		// Depth-first in layout order, so get(0) is the first match on screen; the root is
		// included, but a MocMenstruacija is never descended into, so controls inside the drops
		// are not returned as popup buttons.
		if (type.isInstance(root)) out.add(type.cast(root));
		if (root instanceof ViewGroup && !(root instanceof MocMenstruacija))
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
		return out;
	}

	private static PopupWindow popup() {
		// Always the most recently shown popup, so each test reads it again after every click that
		// may open a new one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static GregorianCalendar plus(int days) {
		// Based on the current clock; add() carries over month and year boundaries, and the time
		// of day is ignored because callers use only date fields.
		GregorianCalendar g = new GregorianCalendar();
		g.add(GregorianCalendar.DAY_OF_MONTH, days);
		return g;
	}

	private static CalendarTextView cell(MenstrualniKoledar k, GregorianCalendar g) {
		// Scans every cell of the displayed grid, with months 0-based as in Calendar.MONTH;
		// returns null when the date is not in the grid, so callers use dates the grid shows.
		for (CalendarTextView[] row : k.dayCells)
			for (CalendarTextView c : row)
				if (c.getDan() == g.get(GregorianCalendar.DAY_OF_MONTH) && c.getMesec() == g.get(GregorianCalendar.MONTH)
						&& c.getLeto() == g.get(GregorianCalendar.YEAR)) return c;
		return null;
	}

	private static DayRecord day(Context c, GregorianCalendar g) {
		// A new DAO is opened and closed for each lookup, so every read sees what the activity has
		// stored by then; null means no record exists for that date.
		MenstrualCalendarDao dao = new MenstrualCalendarDao(c).open();
		DayRecord r = dao.findDay(g.get(GregorianCalendar.DAY_OF_MONTH), g.get(GregorianCalendar.MONTH),
				g.get(GregorianCalendar.YEAR));
		dao.close();
		return r;
	}

	private static CycleStatus status(Context c, GregorianCalendar g) {
		DayRecord r = day(c, g);
		return r == null ? null : r.getStatus();
	}

	private static GregorianCalendar shift(GregorianCalendar g, int days) {
		// Clones so the caller's date is left unchanged; assertCycle() and assertGrid() reuse
		// their start dates.
		GregorianCalendar s = (GregorianCalendar) g.clone();
		s.add(GregorianCalendar.DAY_OF_MONTH, days);
		return s;
	}

	/** The days of a cycle starting on start: period, blank, fertile, blank, predicted period, nothing. */
	private static void assertCycle(Context c, GregorianCalendar start, int cycle, int period) {
		// Traced for cycle 30 and period 5: days 0-3 MENSTRUACIJA, day 4 ZADNJI_DAN_MENSTRUACIJE,
		// 5-14 NIC, 15-17 PLODNI_DNEVI, 18-29 NIC, 30-34 NAPOVED_MENSTRUACIJE, and day 35 must
		// have no record, which is why the loop runs one day past the prediction.
		for (int d = 0; d < cycle + period + 1; d++) {
			CycleStatus expected = d < period - 1 ? CycleStatus.MENSTRUACIJA
					: d == period - 1 ? CycleStatus.ZADNJI_DAN_MENSTRUACIJE
					: d < cycle - 15 ? CycleStatus.NIC
					: d < cycle - 12 ? CycleStatus.PLODNI_DNEVI
					: d < cycle ? CycleStatus.NIC
					: d < cycle + period ? CycleStatus.NAPOVED_MENSTRUACIJE : null;
			assertEquals("day " + d, expected, status(c, shift(start, d)));
		}
		// Only the first day carries the cycle-start mark; the day after must not.
		assertTrue("cycle start", day(c, start).isCycleStart());
		assertFalse(day(c, shift(start, 1)).isCycleStart());
	}

	// ---- bio-weather ----

	@Test
	public void weatherShowsTheServerForecastIndexesAndBanner() throws Exception {
		// A static field outlives a single activity instance, so it is reset before the activity
		// is built.
		setStatic(Vreme.class, "bannerRequested", false);
		network(true);
		// The expected values come from the same local server responses, so the test holds for
		// whatever forecast the server returns.
		String texts = get("http://bioweather.example/napoved");
		String graph = get("http://bioweather.example/biograf");
		// Index tags in row order: tags[r] gives the expected number of filled images in row r.
		String[] tags = { "glavobol", "krvni_obtok", "visok_krvni_pritisk", "nizek_krvni_pritisk", "prebava", "revma",
				"dihalne_poti" };

		Vreme v = Robolectric.buildActivity(Vreme.class).setup().get();
		View progress = v.findViewById(R.id.progressVreme);
		// The progress view is polled until it is GONE, which marks the download as done; for
		// example <revma>4</revma> must leave exactly 4 filled images in row 5.
		waitFor(() -> progress.getVisibility() == View.GONE);
		int[] counts = filled(v);
		for (int r = 0; r < 7; r++) assertEquals(tags[r], Integer.parseInt(tag(graph, tags[r])), counts[r]);

		Dialog mood = help(v, R.id.cmdNapovedVpliva);
		assertEquals(v.getString(R.string.vremeNapovedVremena), text(mood, R.id.txtDialogNapovediNaslov));
		assertEquals(tag(texts, "napoved_vpliva_vremena_na_pocutje"), text(mood, R.id.txtDialogNapovediVsebina));
		mood.findViewById(R.id.cmdDialogNapovediZapri).performClick();
		assertFalse(mood.isShowing());
		Dialog uv = help(v, R.id.cmdNapovedUVvpliva);
		assertEquals(v.getString(R.string.vremeNapovedUvVpliva), text(uv, R.id.txtDialogNapovediNaslov));
		assertEquals(tag(texts, "napoved_uv_indeksa"), text(uv, R.id.txtDialogNapovediVsebina));

		View banner = v.findViewById(R.id.reklamaImage);
		// The banner appears after a load of its own, so it is polled separately; the clicked URL
		// is read from the application object, not from the intent.
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertEquals(PrikaziSpletnoStran.class.getName(),
				shadowOf(v).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://promo.example/mobile/stran/banner3.html",
				((VelleDorGlobalniApp) v.getApplication()).getWebPageUrl());
	}

	@Test
	public void weatherWithoutNetworkShowsItsToastAndLoadsNothing() {
		network(false);
		Vreme v = Robolectric.buildActivity(Vreme.class).setup().get();
		// With no network the toast is shown and the progress view is hidden at once, and the help
		// button opens no dialog because no text was loaded.
		assertEquals(v.getString(R.string.errNoInternet), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, v.findViewById(R.id.progressVreme).getVisibility());
		assertNull(help(v, R.id.cmdNapovedVpliva));
		// Rows 0 and 6 together must hold no filled image.
		assertEquals(0, filled(v)[0] + filled(v)[6]);
	}

	@Test
	public void weatherIndexesFillRowsInTagOrderWithinZeroToFive() {
		network(true);
		// Replacing the executor with one that drops every task keeps the downloads pending
		// forever, so only the direct callback calls below fill the screen.
		ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the downloads never answer
		Vreme v = Robolectric.buildActivity(Vreme.class).setup().get();
		// The help texts wait for their download.
		assertNull(help(v, R.id.cmdNapovedUVvpliva));
		// The toast, not a dialog, is the only answer while the texts are still pending.
		assertEquals(v.getString(R.string.msgPodatkiSePrenasajo), ShadowToast.getTextOfLatestToast());

		// Tags match by substring, in document order; an eighth value is dropped.
		v.onDayForecastLoaded("<biograf><datum>2030-01-01</datum><bio_glavobol>5</bio_glavobol><krvni_obtok>0</krvni_obtok>"
				+ "<visok_krvni_pritisk>3</visok_krvni_pritisk><nizek_krvni_pritisk>1</nizek_krvni_pritisk>"
				+ "<prebava>2</prebava><revma>4</revma><dihalne_poti>5</dihalne_poti><revma>2</revma></biograf>");
		assertEquals("[5, 0, 3, 1, 2, 4, 5]", Arrays.toString(filled(v)));
		// Loading the day values alone hides the progress view, before any help text has arrived.
		assertEquals(View.GONE, v.findViewById(R.id.progressVreme).getVisibility());

		// The last text of a tag wins; the dialogs open once the texts are in.
		v.onForecastLoaded("<bio><napoved_vpliva_vremena_na_pocutje>Ugodno</napoved_vpliva_vremena_na_pocutje>"
				+ "<napoved_uv_indeksa>Nizek</napoved_uv_indeksa><napoved_uv_indeksa>Visok</napoved_uv_indeksa></bio>");
		// "Nizek" comes first but is replaced by the later "Visok".
		assertEquals("Visok", text(help(v, R.id.cmdNapovedUVvpliva), R.id.txtDialogNapovediVsebina));
		assertEquals("Ugodno", text(help(v, R.id.cmdNapovedVpliva), R.id.txtDialogNapovediVsebina));

		// A value with spaces stops the parse: the rows after it stay empty.
		Vreme w = Robolectric.buildActivity(Vreme.class).setup().get();
		w.onDayForecastLoaded("<biograf><glavobol>2</glavobol><krvni_obtok> 3</krvni_obtok><prebava>4</prebava></biograf>");
		// The " 3" ends the parse, so even the clean <prebava>4 is never applied and only row 0
		// holds its 2.
		assertEquals("[2, 0, 0, 0, 0, 0, 0]", Arrays.toString(filled(w)));
	}

	@Test
	public void weatherKeepsItsForecastAcrossRotation() {
		network(true);
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		ActivityController<Vreme> controller = Robolectric.buildActivity(Vreme.class).setup();
		controller.get().onDayForecastLoaded("<biograf><glavobol>4</glavobol><krvni_obtok>1</krvni_obtok></biograf>");
		controller.get().onForecastLoaded("<bio><napoved_uv_indeksa>Zmeren</napoved_uv_indeksa></bio>");
		// Turning the network off before restoring means the new activity cannot download, so the
		// counts and text below must come from the saved Bundle.
		network(false);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// setup(state) passes the Bundle to onCreate and to restoreInstanceState.
		Vreme again = Robolectric.buildActivity(Vreme.class).setup(state).get();
		assertEquals("[4, 1, 0, 0, 0, 0, 0]", Arrays.toString(filled(again)));
		assertEquals("Zmeren", text(help(again, R.id.cmdNapovedUVvpliva), R.id.txtDialogNapovediVsebina));
	}

	// ---- menstrual calendar ----

	@Test
	public void calendarAddsEditsAndDeletesAPeriod() {
		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		GregorianCalendar today = new GregorianCalendar();
		CalendarTextView todayCell = cell(k, today);
		// The month label must equal today's getDatum() with its leading "number. " removed and
		// its remaining dots turned into spaces.
		assertEquals(todayCell.getDatum().replaceFirst("^\\d+\\. ", "").replace(".", " "),
				((TextView) k.findViewById(R.id.calTxtZgoraj)).getText().toString());
		// Today's cell is marked with krogec_temnomoder while it holds no record.
		assertEquals(R.drawable.krogec_temnomoder, resId(todayCell));
		assertEquals(todayCell.getDatumShort(), ((TextView) k.findViewById(R.id.prikaziDatum)).getText().toString());

		// Tap today: the add popup with the drops and "Dodaj".
		todayCell.performClick();
		PopupWindow add = popup();
		assertTrue(add.isShowing());
		// The drops sit in the first MocMenstruacija of the popup; choosing level 2 fills
		// selectedRecord for today before it is saved.
		find(add.getContentView(), MocMenstruacija.class, new ArrayList<>()).get(0).findViewById(ViewIds.moc2).performClick();
		assertEquals(today.get(GregorianCalendar.DAY_OF_MONTH), k.selectedRecord.getDay());
		List<Button> buttons = find(add.getContentView(), Button.class, new ArrayList<>());
		// The first Button in the add popup must be the add button; clicking it saves and closes
		// the popup.
		assertEquals(k.getString(R.string.calendarDodajMenstruacijo), buttons.get(0).getText().toString());
		buttons.get(0).performClick();
		assertFalse(add.isShowing());
		// The cell is polled until it shows krogec_beli_vse2; this test writes no preferences and
		// expects a 30-day cycle with a 5-day period.
		waitFor(() -> resId(todayCell) == R.drawable.krogec_beli_vse2);
		assertEquals(2, day(k, today).getBleedingLevel());
		assertCycle(k, today, 30, 5);

		// A later period day: the edit popup, drops only; a drop recolours the day.
		CalendarTextView second = cell(k, plus(1));
		// Tomorrow is day 1 of the new period and shows krogec_beli before any level is set.
		assertEquals(R.drawable.krogec_beli, resId(second));
		second.performClick();
		PopupWindow edit = popup();
		assertTrue(edit.isShowing() && edit != add);
		// The edit popup is a different window and has no Button; a drop alone stores level 3 and
		// recolours the cell to krogec_beli_vse3 at once.
		assertTrue(find(edit.getContentView(), Button.class, new ArrayList<>()).isEmpty());
		find(edit.getContentView(), MocMenstruacija.class, new ArrayList<>()).get(0).findViewById(ViewIds.moc3).performClick();
		assertEquals(3, day(k, plus(1)).getBleedingLevel());
		assertEquals(R.drawable.krogec_beli_vse3, resId(second));
		edit.dismiss();

		// The cycle's first day: the delete popup; "Briši" removes the whole cycle.
		todayCell.performClick();
		PopupWindow delete = popup();
		MocMenstruacija drops = find(delete.getContentView(), MocMenstruacija.class, new ArrayList<>()).get(0);
		// The delete popup opens with the stored level 2 already selected; picking 1 is stored at
		// once and leaves the day MENSTRUACIJA.
		assertEquals(2, drops.getMoc());
		drops.findViewById(ViewIds.moc1).performClick();
		assertEquals(1, day(k, today).getBleedingLevel());
		assertEquals(CycleStatus.MENSTRUACIJA, status(k, today));
		Button remove = find(delete.getContentView(), Button.class, new ArrayList<>()).get(0);
		assertEquals(k.getString(R.string.calendarBrisiMenstruacijo), remove.getText().toString());
		remove.performClick();
		assertFalse(delete.isShowing());
		// Days 0 to 35 are exactly the 30 + 5 + 1 days that assertCycle checked, so removing the
		// cycle deletes every record it created.
		for (int d = 0; d < 36; d++) assertNull(day(k, plus(d)));
		assertEquals(R.drawable.krogec_temnomoder, resId(todayCell));

		// Info dialog and the settings button.
		k.findViewById(R.id.imgInfo).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		info.findViewById(R.id.cmdDialogNapovediZapri).performClick();
		assertFalse(info.isShowing());
		k.findViewById(R.id.imgNastavitve).performClick();
		// The settings button starts Nastavitve.
		assertEquals(Nastavitve.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void predictionFollowsCycleAndPeriodLength() {
		Context app = RuntimeEnvironment.getApplication();
		// The cycle and period lengths go into the "nastavitve" preferences under "ciklus" and
		// "trajanje"; commit() writes them synchronously, before the activity reads them.
		app.getSharedPreferences("nastavitve", Context.MODE_PRIVATE).edit().putInt("ciklus", 28).putInt("trajanje", 4).commit();
		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		GregorianCalendar start = new GregorianCalendar(2030, 0, 10);
		DayRecord first = new DayRecord();
		first.setDay(10);
		first.setMonth(0);
		first.setYear(2030);
		first.setCycleStart(true);
		// Saving goes straight through saveAndGenerateCycle, with no taps, from a record marked
		// only as a cycle start.
		k.saveAndGenerateCycle(first);
		// 10.-13. 1. period, fertile 23.-25. 1., next period 7.-10. 2.
		assertCycle(k, start, 28, 4);
		assertEquals(CycleStatus.PLODNI_DNEVI, status(k, new GregorianCalendar(2030, 0, 23)));
		assertEquals(CycleStatus.NAPOVED_MENSTRUACIJE, status(k, new GregorianCalendar(2030, 1, 7)));
	}

	@Test
	public void fertileDaysAlreadyPastArmNoNoticeOnSavingNorAfterARestart() {
		Context app = RuntimeEnvironment.getApplication();
		// Only the cycle length is set, to 27.
		app.getSharedPreferences("nastavitve", Context.MODE_PRIVATE).edit().putInt("ciklus", 27).commit();
		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		// With a 27-day cycle the fertile days are offsets 12-14, and a start 21 days back puts
		// them 9 to 7 days ago, all already past.
		GregorianCalendar start = plus(-21);
		DayRecord first = new DayRecord();
		first.setDay(start.get(GregorianCalendar.DAY_OF_MONTH));
		first.setMonth(start.get(GregorianCalendar.MONTH));
		first.setYear(start.get(GregorianCalendar.YEAR));
		first.setCycleStart(true);
		k.saveAndGenerateCycle(first);
		// The boot broadcast is queued, so the main looper is idled to deliver it before the
		// alarms are read.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Neither saving nor the boot broadcast may leave any alarm scheduled.
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
	}

	@Test
	public void aCycleWithoutFertileDaysSurvivesARestartAndCanBeDeleted() {
		Context app = RuntimeEnvironment.getApplication();
		MenstrualCalendarDao dao = new MenstrualCalendarDao(app).open();
		// Records are written straight to the DAO: today as MENSTRUACIJA and the cycle start, days
		// 30 and 31 as NAPOVED_MENSTRUACIJE, all with period id 77 and no fertile days.
		for (int d : new int[] { 0, 30, 31 }) {
			GregorianCalendar g = plus(d);
			DayRecord r = new DayRecord();
			r.setDay(g.get(GregorianCalendar.DAY_OF_MONTH));
			r.setMonth(g.get(GregorianCalendar.MONTH));
			r.setYear(g.get(GregorianCalendar.YEAR));
			r.setStatus(d == 0 ? CycleStatus.MENSTRUACIJA : CycleStatus.NAPOVED_MENSTRUACIJE);
			r.setCycleStart(d == 0);
			r.setPeriodId(77);
			dao.insertDay(r);
		}
		dao.close();
		// The boot broadcast has to get through a cycle with no fertile days before the activity
		// opens.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		cell(k, plus(0)).performClick();
		// The first Button in the popup for the cycle's start removes it; the predicted day 30
		// must go as well.
		find(popup().getContentView(), Button.class, new ArrayList<>()).get(0).performClick();
		assertNull(day(k, plus(0)));
		assertNull(day(k, plus(30)));
	}

	@Test
	public void aStartedPredictionBecomesTheNextCycleOnOpening() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("nastavitve", Context.MODE_PRIVATE).edit().putInt("ciklus", 35).putInt("trajanje", 7).commit();
		MenstrualCalendarDao dao = new MenstrualCalendarDao(app).open();
		// Five predicted days, from two days ago to two days ahead, with no cycle start and period
		// id 77.
		for (int d = -2; d <= 2; d++) {
			GregorianCalendar g = plus(d);
			DayRecord r = new DayRecord();
			r.setDay(g.get(GregorianCalendar.DAY_OF_MONTH));
			r.setMonth(g.get(GregorianCalendar.MONTH));
			r.setYear(g.get(GregorianCalendar.YEAR));
			r.setStatus(CycleStatus.NAPOVED_MENSTRUACIJE);
			r.setPeriodId(77);
			dao.insertDay(r);
		}
		dao.close();
		// Reset so the check that runs when the activity opens is not skipped because of a value
		// left from earlier.
		setStatic(MenstrualniKoledar.class, "resumeChecked", false);

		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		// Today's cell is polled until it shows krogec_beli, a period day, before the stored
		// records are checked.
		waitFor(() -> resId(cell(k, plus(0))) == R.drawable.krogec_beli);
		// Opening the activity must turn the prediction into a real 35/7 cycle that starts two
		// days ago.
		assertCycle(k, plus(-2), 35, 7);
		// The new cycle must carry a new period id, not 77.
		assertTrue(day(k, plus(-2)).getPeriodId() != 77);
	}

	@Test
	public void monthNavigationCrossesTheYear() {
		MenstrualniKoledar k = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		TextView label = (TextView) k.findViewById(R.id.calTxtZgoraj);
		int year = new GregorianCalendar().get(GregorianCalendar.YEAR);
		String january = k.getString(R.string.mesecJanuar) + " " + (year + 1);
		// From any month, at most 12 forward clicks reach next January: 1 from December and 12
		// from January.
		for (int i = 0; i < 12 && !label.getText().toString().equals(january); i++)
			k.findViewById(R.id.calNaprej).performClick();
		assertEquals(january, label.getText().toString());
		assertGrid(k, year + 1, 0);

		k.findViewById(R.id.calNazaj).performClick();
		assertEquals(k.getString(R.string.mesecDecember) + " " + year, label.getText().toString());
		assertGrid(k, year, 11);
		// Twelve clicks back go from December of this year to December of the year before.
		for (int i = 0; i < 12; i++) k.findViewById(R.id.calNazaj).performClick();
		assertEquals(k.getString(R.string.mesecDecember) + " " + (year - 1), label.getText().toString());
		assertGrid(k, year - 1, 11);
	}

	/** Every cell shows the date it holds, the month starts on its weekday and the grid runs on day by day. */
	private static void assertGrid(MenstrualniKoledar k, int year, int month) {
		GregorianCalendar first = new GregorianCalendar(year, month, 1);
		// Puts Monday in column 0: Calendar counts Sunday as 1, so Monday (2) gives 0 and Sunday
		// gives 6; a month that starts on Wednesday (4) gives 2, and the grid starts two days
		// earlier.
		int column = (first.get(GregorianCalendar.DAY_OF_WEEK) + 5) % 7;
		GregorianCalendar g = shift(first, -column);
		// 42 cells fill six rows of seven days, with cell i at row i / 7 and column i % 7, and
		// each cell's text is only its day number.
		for (int i = 0; i < 42; i++, g.add(GregorianCalendar.DAY_OF_MONTH, 1)) {
			CalendarTextView c = k.dayCells[i / 7][i % 7];
			String at = "cell " + i;
			assertEquals(at, g.get(GregorianCalendar.DAY_OF_MONTH), c.getDan());
			assertEquals(at, g.get(GregorianCalendar.MONTH), c.getMesec());
			assertEquals(at, g.get(GregorianCalendar.YEAR), c.getLeto());
			assertEquals(at, "" + c.getDan(), c.getText().toString());
		}
	}
}
