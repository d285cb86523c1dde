/*
 * Drives the calorie screens through their real buttons, lists and results, seeding the food list
 * and the diary directly through FoodStore and UsedFoodStore. Screens started for a result are
 * opened with follow and answered with back, which pass results on as the platform does. A child
 * screen must therefore be finished before its parent reads the result. Day steps, list loads and
 * layout run posted or on other threads, hence the idleFor and waitFor calls after clicks. The
 * later tests pin the goal formula, the 1 to 700 g portion range and the day navigation, partly by
 * setting fields on Kalorije directly.
 */
package velleDor.namespace.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velleDor.namespace.R;
import velleDor.namespace.VelleDorGlobalniApp;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.kalorije.FoodEntry;
import velleDor.namespace.kalorije.IzbranoZivilo;
import velleDor.namespace.kalorije.PoljubenVnos;
import velleDor.namespace.kalorije.Profil;
import velleDor.namespace.kalorije.SkupnoZaIzbranDan;
import velleDor.namespace.kalorije.ZivilaListView;
import velleDor.namespace.storage.FoodStore;
import velleDor.namespace.storage.UsedFoodStore;

/**
 * Calorie counter: day view with its inline profile, adding foods from the list, custom food, editing and
 * deleting diary entries, the day summary and the profile screen; then the goal formula, per-gram scaling
 * and the day navigation rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CaloriesTest {

	/**
	 * Meal key of the seeded rows that the summary shows through listViewVecerja and
	 * txtVecerjaVrednost. It is written to the store and read back as this exact string.
	 */
	private static final String DINNER = "Ve\ufffderja";

	// ---- helpers ----

	private static Context ctx() {
		// This is the app's application object, which the portion test casts to
		// VelleDorGlobalniApp.
		return RuntimeEnvironment.getApplication();
	}

	private static void idleFor(long ms) {
		// Advances virtual time on the paused main looper, which runs delayed posts such as day
		// steps and list loads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}


	/** The diary's date key of today plus offset days ("d. m. yyyy", no padding). */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		// Calendar months count from 0, hence the +1. Day 5 of the third month gives "5. 3. "
		// followed by the year.
		return c.get(Calendar.DAY_OF_MONTH) + ". " + (c.get(Calendar.MONTH) + 1) + ". " + c.get(Calendar.YEAR);
	}

	private static void profile(int goal) {
		// Marking the profile completed makes Kalorije skip its inline form. The macro maxima set
		// here are the 250.0, 125.0 and 55.5 that the summary shows.
		SettingsEditor e = new SettingsEditor(ctx().getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		e.setProfileCompleted(true);
		e.setTotalCalories(goal);
		e.setMaxCarbs(250);
		e.setMaxProtein(125);
		e.setMaxFat(55.5);
	}

	/** Stores a food in the food list and a diary row for it (values per row, semantic order). */
	private static void eaten(int id, String name, int kcal, double carbs, double protein, double fat, int grams,
			String date, String meal, int goal) {
		FoodStore foods = new FoodStore(ctx()).open();
		// The food list keeps values per 100 g, so each row value is scaled by 100 / grams. kcal
		// uses int division: 312 kcal for 150 g gives 208.
		foods.insertFood(id, name, "", fat * 100 / grams, carbs * 100 / grams, protein * 100 / grams, 0, kcal * 100 / grams);
		foods.close();
		UsedFoodStore diary = new UsedFoodStore(ctx()).open();
		// The diary row keeps the values as eaten, with the meal and the goal stored for that day.
		diary.insertUsedFood(id, name, "", fat, carbs, protein, 0, kcal, grams, date, meal, goal);
		diary.close();
	}

	private static List<FoodEntry> diary(String date) {
		UsedFoodStore diary = new UsedFoodStore(ctx()).open();
		List<FoodEntry> list = diary.findByDate(date);
		diary.close();
		return list;
	}

	private static <T extends Activity> T start(Class<T> type) {
		T a = Robolectric.buildActivity(type).setup().get();
		// 200 ms of virtual time lets the work the screen posts on creation run.
		idleFor(200);
		return a;
	}

	/** Follows the screen the given one started for a result, as the platform would. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the next for-result start, removing it from the queue, and fails if that start
		// names another screen.
		ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(type, next.intent).setup().get();
		idleFor(200);
		return a;
	}

	/** Hands a finished screen's result back to the screen that started it. */
	private static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		// The child's start intent tells which request this answers. The result carries the
		// child's result code and no data.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
		idleFor(100);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		idleFor(100);
	}

	private static void clickRow(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		// The row is built from the adapter rather than taken from the list, so this also works
		// for rows that are not laid out.
		View row = adapter.getView(position, null, list);
		list.performItemClick(row, position, adapter.getItemId(position));
		idleFor(100);
	}

	private static void clickInDialog(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.findViewById(id).performClick());
		idleFor(100);
	}

	/** Holds a finger on a shown list row past the long-press time, then lifts it. */
	private static void longPress(ListView list, int position) {
		// The row must be on screen, because getChildAt only indexes laid-out children, counted
		// from the first visible position.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Virtual time passes the tap and long-press timeouts, so the list's own long-press check
		// fires while the finger is still down.
		idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
		// The up event keeps the same down time, so the list treats it as the end of this gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idleFor(100);
	}

	private static List<String> items(ListAdapter adapter) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(adapter.getItem(i).toString());
		}
		return out;
	}

	private static void fillProfile(Activity a, String age, String weight, String height) {
		type(a, R.id.etKalorijeStarostVnos, age);
		type(a, R.id.etKalorijeTezaVnos, weight);
		type(a, R.id.etKalorijeVisinaVnos, height);
	}

	// ---- one test a flow ----

	@Test
	public void firstUseProfileFormSetsGoalThenDayViewNavigates() {
		Kalorije k = start(Kalorije.class);
		// Without a completed profile the day view opens on the inline profile form, with the
		// calorie view hidden.
		assertEquals(View.VISIBLE, k.findViewById(R.id.kalorijeUporabniskiProfilPogled).getVisibility());
		assertEquals(View.GONE, k.findViewById(R.id.kalorijeKalorijePogled).getVisibility());

		fillProfile(k, "30", "", "175");
		click(k, R.id.cmdKalorijeUporabniskiProfilPotrdi);
		assertEquals(k.getString(R.string.strItmOpozorilo), ShadowToast.getTextOfLatestToast());
		// The failed confirm must not mark the profile completed.
		assertFalse(new Settings(k.getSharedPreferences("nastavitve", Context.MODE_PRIVATE)).isProfileCompleted());

		// male, "nedejaven" (x1.2), maintain: (88.362 + 13.397*70 + 4.799*175 - 5.677*30) * 1.2 = 2034.8
		fillProfile(k, "30", "70", "175");
		click(k, R.id.cmdKalorijeUporabniskiProfilPotrdi);
		assertEquals(View.VISIBLE, k.findViewById(R.id.kalorijeKalorijePogled).getVisibility());
		assertEquals(View.GONE, k.findViewById(R.id.kalorijeUporabniskiProfilPogled).getVisibility());
		// 2034.8 is cut to 2034.
		assertEquals("0/2034Kcal", text(k, R.id.txtZauzitihKalorij));
		Settings saved = new Settings(k.getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		assertTrue(saved.isProfileCompleted());
		assertEquals(2034, saved.getCalories());
		// The goal is held both in the settings and in the application object.
		assertEquals(2034, ((VelleDorGlobalniApp) k.getApplication()).getCalories());

		// yesterday has a lunch: the day view shows it against the goal stored with it
		eaten(1, "Riž kuhan 100 g", 260, 56.4, 5.4, 0.6, 200, day(-1), "Kosilo", 2000);
		// Day steps run posted, so each click is followed by 600 ms of virtual time.
		click(k, R.id.gumbLevo);
		idleFor(600);
		assertEquals(day(-1), k.app.getSelectedDate());
		assertEquals("260 KCal", text(k, R.id.kosiloVrednostKalorij));
		assertEquals("260/2034 KCal", text(k, R.id.txtZauzitihKalorij));
		// 260 of the 2000 stored with the row is exactly 13%.
		assertEquals("13%", text(k, R.id.txtProcentiKalorije));

		click(k, R.id.gumbDesno);
		idleFor(600);
		assertEquals(day(0), k.app.getSelectedDate());
		// Today is labelled DANES instead of a date, and today's empty lunch shows an empty value.
		assertEquals("DANES", text(k, R.id.vsebinaTeksta));
		assertEquals("", text(k, R.id.kosiloVrednostKalorij));
	}

	@Test
	public void foodFromTheListIsAddedToTheMealAndTheDayTotals() {
		profile(2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.zajtrk);
		ZivilaListView list = follow(k, ZivilaListView.class);
		ListView foods = (ListView) list.findViewById(R.id.listView1);
		// The food list loads on its own thread; it starts with 22 foods.
		waitFor(() -> foods.getAdapter() != null && foods.getAdapter().getCount() == 22);
		List<String> names = items(foods.getAdapter());
		assertEquals("Banana 100 g", names.get(0));
		assertEquals("Čokolada mlečna 100 g", names.get(2));
		assertEquals("Testenine kuhane 100 g", names.get(21));

		// Typing into the search field filters the list; "jab" leaves only the apple.
		type(list, R.id.etIskanje, "jab");
		waitFor(() -> foods.getAdapter().getCount() == 1);
		assertEquals("Jabolko 100 g", foods.getAdapter().getItem(0));
		clickRow(foods, 0);

		IzbranoZivilo food = follow(list, IzbranoZivilo.class);
		assertEquals("Jabolko 100 g", text(food, R.id.txtKalorijeIzbranoZiviloIme));
		// These are the picked food's per-100 g values, before the portion is moved.
		assertEquals("52 KCal", text(food, R.id.txtKalorijeIzbranoZiviloKalorije));
		assertEquals("13.8 g", text(food, R.id.txtKalorijeIzbranoZiviloOgljikoviHidrati));
		assertEquals("0.3 g", text(food, R.id.txtKalorijeIzbranoZiviloBeljakovine));
		assertEquals("0.2 g", text(food, R.id.txtKalorijeIzbranoZiviloMascoba));
		((SeekBar) food.findViewById(R.id.barIzbranoZivilo)).setProgress(349);
		assertEquals("350 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));
		assertEquals("181 KCal", text(food, R.id.txtKalorijeIzbranoZiviloKalorije));
		click(food, R.id.btnKalorijePoljubenVnosPotrdi);
		// Confirming finishes the screen with result code 1, which back() then hands on.
		assertEquals(1, shadowOf(food).getResultCode());

		// Results are handed back innermost first: the food screen to the list, then the list to
		// the day view.
		back(food, list);
		back(list, k);
		assertEquals("181 KCal", text(k, R.id.zajtrkVrednostKalorij));
		assertEquals("181/2000 KCal", text(k, R.id.txtZauzitihKalorij));
		List<FoodEntry> today = diary(day(0));
		assertEquals(1, today.size());
		assertEquals("Jabolko 100 g", today.get(0).getName());
		assertEquals("Zajtrk", today.get(0).getMealType());

		// later visits read every seeded food back from the store
		click(k, R.id.kosilo);
		ZivilaListView again = follow(k, ZivilaListView.class);
		ListView stored = (ListView) again.findViewById(R.id.listView1);
		waitFor(() -> stored.getAdapter() != null);
		// The second visit's list must match the first in both names and order.
		assertEquals(names, items(stored.getAdapter()));
	}

	@Test
	public void customFoodGoesIntoTheMealAndTheFoodList() {
		profile(2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.vecerja);
		ZivilaListView list = follow(k, ZivilaListView.class);
		waitFor(() -> ((ListView) list.findViewById(R.id.listView1)).getAdapter() != null);

		// With an empty search field the add button only warns. The typed search text becomes the
		// custom food's name.
		click(list, R.id.btnKalorijeListZivilDodaj);
		assertEquals(list.getString(R.string.strVnesiPoljubnoZivilo), ShadowToast.getTextOfLatestToast());
		type(list, R.id.etIskanje, "Domača juha");
		click(list, R.id.btnKalorijeListZivilDodaj);
		PoljubenVnos custom = follow(list, PoljubenVnos.class);
		assertEquals("Domača juha", text(custom, R.id.txtKalorijeImePoljubnegaZivila));

		type(custom, R.id.edKalorijePoljubenVnosKalorije, "40");
		click(custom, R.id.btnKalorijePoljubenVnosPotrdi);
		// With only kcal filled in, confirming warns until every field has a value.
		assertEquals(custom.getString(R.string.strVnesiVsePodatke), ShadowToast.getTextOfLatestToast());
		type(custom, R.id.edKalorijePoljubenVnosOgljikoviHidrati, "5.5");
		type(custom, R.id.edKalorijePoljubenVnosBeljakovine, "2.0");
		type(custom, R.id.edKalorijePoljubenVnosMascoba, "1.5");
		click(custom, R.id.btnKalorijePoljubenVnosPotrdi);
		// A confirmation dialog follows before the entry is stored.
		clickInDialog(R.id.btnPotrdiPoljubenVnosDialog);

		back(custom, list);
		back(list, k);
		assertEquals("40 KCal", text(k, R.id.vecerjaVrednostKalorij));
		assertEquals("40/2000 KCal", text(k, R.id.txtZauzitihKalorij));

		click(k, R.id.btnZauziteJedi);
		SkupnoZaIzbranDan summary = follow(k, SkupnoZaIzbranDan.class);
		// Totals are shown against the goal and the maxima that profile(2000) set.
		assertEquals("40/2000 KCal", text(summary, R.id.txtSkupneKalorije));
		assertEquals("5.5/250.0 g", text(summary, R.id.txtSkupniOgljikoviHidrati));
		assertEquals("2.0/125.0 g", text(summary, R.id.txtSkupneBeljakovine));
		assertEquals("1.5/55.5 g", text(summary, R.id.txtSkupneMascobe));
		// A custom entry counts as 100 g.
		assertEquals("100 g", text(summary, R.id.txtSkupniGrami));
		ListView dinner = (ListView) summary.findViewById(R.id.listViewVecerja);
		assertEquals("Domača juha", ((FoodEntry) dinner.getAdapter().getItem(0)).getName());

		FoodStore foods = new FoodStore(ctx()).open();
		FoodEntry stored = foods.findByName("Domača juha");
		foods.close();
		// The custom food is stored after the foods the list starts with and takes id 22.
		assertEquals(22, stored.getId());
		// getAmount holds the 40 kcal typed in.
		assertEquals(40, stored.getAmount());
	}

	@Test
	public void entriesAreDeletedFromTheDayViewAndEditedFromTheSummary() {
		profile(2000);
		String date = day(-2);
		// Both rows carry 2200 as their stored goal, while the settings goal is 2000.
		eaten(101, "Banana 100 g", 178, 45.6, 2.2, 0.6, 200, date, "Zajtrk", 2200);
		eaten(102, "Losos 100 g", 312, 0.0, 30.0, 19.5, 150, date, "Zajtrk", 2200);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.gumbLevo);
		idleFor(600);
		// 178 + 312 = 490 against the settings goal.
		assertEquals("490 KCal", text(k, R.id.zajtrkVrednostKalorij));
		assertEquals("490/2000 KCal", text(k, R.id.txtZauzitihKalorij));

		// two days back the meal row opens its list instead of the food list
		click(k, R.id.zajtrk);
		assertNull(shadowOf(k).getNextStartedActivityForResult());
		clickRow(k.breakfastList, 0);
		// Deleting the first breakfast row, the banana, leaves the salmon.
		clickInDialog(R.id.menuSeznamBrisi);
		assertEquals("312 KCal", text(k, R.id.zajtrkVrednostKalorij));
		assertEquals("312/2000 KCal", text(k, R.id.txtZauzitihKalorij));
		// The percentage uses the 2200 stored with the rows: 312 / 2200 = 14.2 gives 14%, while
		// the header shows the settings goal.
		assertEquals("14%", text(k, R.id.txtProcentiKalorije));
		assertEquals(1, diary(date).size());

		click(k, R.id.btnZauziteJedi);
		SkupnoZaIzbranDan summary = follow(k, SkupnoZaIzbranDan.class);
		assertEquals("312 KCal", text(summary, R.id.txtZajtrkVrednost));
		clickRow((ListView) summary.findViewById(R.id.listViewZajtrk), 0);
		clickInDialog(R.id.menuSeznamUredi);
		IzbranoZivilo edit = follow(summary, IzbranoZivilo.class);
		// The edit screen recomputes from the food list's 208 kcal per 100 g (312 * 100 / 150) and
		// shows 311 for the entry's 150 g.
		assertEquals("311 KCal", text(edit, R.id.txtKalorijeIzbranoZiviloKalorije));
		assertEquals("150 g", text(edit, R.id.txtKalorijeIzbranoZiviloGrami));
		// saved unmoved, the entry keeps the values for its own 150 g
		click(edit, R.id.btnKalorijePoljubenVnosPotrdi);
		back(edit, summary);
		assertEquals("311 KCal", text(summary, R.id.txtZajtrkVrednost));
		// Saved unchanged, the entry keeps its 30.0 g of protein.
		assertEquals("30.0 g", text(summary, R.id.txtSkupneBeljakovine));
		clickRow((ListView) summary.findViewById(R.id.listViewZajtrk), 0);
		clickInDialog(R.id.menuSeznamUredi);
		edit = follow(summary, IzbranoZivilo.class);
		((SeekBar) edit.findViewById(R.id.barIzbranoZivilo)).setProgress(99);
		// Progress 99 is 100 g.
		assertEquals("207 KCal", text(edit, R.id.txtKalorijeIzbranoZiviloKalorije));
		click(edit, R.id.btnKalorijePoljubenVnosPotrdi);

		back(edit, summary);
		assertEquals("207 KCal", text(summary, R.id.txtZajtrkVrednost));
		assertEquals("207 KCal", text(summary, R.id.txtSkupneKalorije));
		// Only this entry is left, so the day's grams equal its 100 g.
		assertEquals("100 g", text(summary, R.id.txtSkupniGrami));
		// Back finishes the summary, which back() requires before handing its result on.
		summary.onBackPressed();
		back(summary, k);
		assertEquals("207 KCal", text(k, R.id.zajtrkVrednostKalorij));
		assertEquals("207/2000 KCal", text(k, R.id.txtZauzitihKalorij));

		// the open meal list follows the edits: Uredi its row to 250 g, then Briši that row
		clickRow(k.breakfastList, 0);
		clickInDialog(R.id.menuSeznamUredi);
		edit = follow(k, IzbranoZivilo.class);
		((SeekBar) edit.findViewById(R.id.barIzbranoZivilo)).setProgress(249);
		click(edit, R.id.btnKalorijePoljubenVnosPotrdi);
		back(edit, k);
		// Progress 249 is 250 g.
		assertEquals("519 KCal", text(k, R.id.zajtrkVrednostKalorij));
		clickRow(k.breakfastList, 0);
		clickInDialog(R.id.menuSeznamBrisi);
		assertEquals("0/2000 KCal", text(k, R.id.txtZauzitihKalorij));
		// With the last row deleted, both the day view and the store are empty for that day.
		assertEquals(0, diary(date).size());
	}

	@Test
	public void theSameFoodInSeveralMealsIsEditedAndDeletedInTheMealItWasPickedIn() {
		profile(2000);
		String date = day(-2);
		// Four diary rows share one name, one per meal, so only the meal tells them apart.
		eaten(1, "Jabolko 100 g", 52, 13.8, 0.3, 0.2, 100, date, "Zajtrk", 2000);
		eaten(2, "Jabolko 100 g", 52, 13.8, 0.3, 0.2, 100, date, "Kosilo", 2000);
		eaten(3, "Jabolko 100 g", 52, 13.8, 0.3, 0.2, 100, date, DINNER, 2000);
		eaten(4, "Jabolko 100 g", 52, 13.8, 0.3, 0.2, 100, date, "Prigrizki", 2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.prigrizki);
		// Deleting the snack list's only row must leave the breakfast row of the same name.
		clickRow(k.snackList, 0);
		clickInDialog(R.id.menuSeznamBrisi);
		assertEquals("0 KCal", text(k, R.id.prigrizkiVrednostKalorij));
		assertEquals("52 KCal", text(k, R.id.zajtrkVrednostKalorij));

		click(k, R.id.btnZauziteJedi);
		SkupnoZaIzbranDan summary = follow(k, SkupnoZaIzbranDan.class);
		clickRow((ListView) summary.findViewById(R.id.listViewVecerja), 0);
		clickInDialog(R.id.menuSeznamBrisi);
		assertEquals("0 KCal", text(summary, R.id.txtVecerjaVrednost));
		assertEquals("52 KCal", text(summary, R.id.txtZajtrkVrednost));

		clickRow((ListView) summary.findViewById(R.id.listViewKosilo), 0);
		clickInDialog(R.id.menuSeznamUredi);
		IzbranoZivilo edit = follow(summary, IzbranoZivilo.class);
		((SeekBar) edit.findViewById(R.id.barIzbranoZivilo)).setProgress(199);
		click(edit, R.id.btnKalorijePoljubenVnosPotrdi);
		back(edit, summary);
		assertEquals("103 KCal", text(summary, R.id.txtKosiloVrednost));
		assertEquals("52 KCal", text(summary, R.id.txtZajtrkVrednost));
		// The store keeps breakfast at 100 g and lunch at 200 g, in that order; the dinner and
		// snack rows are gone.
		List<FoodEntry> left = diary(date);
		assertEquals(2, left.size());
		assertEquals("Zajtrk", left.get(0).getMealType());
		assertEquals(100, left.get(0).getGrams());
		assertEquals("Kosilo", left.get(1).getMealType());
		assertEquals(200, left.get(1).getGrams());
	}

	@Test
	public void anEarlierDaysMealListOpensToItsFullHeightAndALongPressOpensTheMenuOnce() {
		profile(2000);
		String date = day(-2);
		// Ten breakfast rows for the height check, and one snack row for the second long press.
		for (int i = 1; i <= 10; i++) {
			eaten(i, "Jed " + i + " 100 g", 100, 10, 5, 2, 100, date, "Zajtrk", 2000);
		}
		eaten(11, "Mandlji 100 g", 174, 6.5, 6.4, 15.0, 30, date, "Prigrizki", 2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.zajtrk);
		// Opening the meal list runs posted layout, and 600 ms lets it reach its final height.
		idleFor(600);
		// ten rows and the list's own one-row margin
		assertEquals(11 * k.rowHeight, k.breakfastList.getHeight());
		// The surrounding layout takes the list's full height.
		assertEquals(k.breakfastList.getHeight(), k.breakfastListLayout.getHeight());

		longPress(k.breakfastList, 0);
		// Exactly one dialog: the long press opens the menu, and the release does not open a
		// second one.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// The menu is closed before the snack list is opened.
		clickInDialog(R.id.cmdZapriMeni);
		click(k, R.id.prigrizki);
		idleFor(600);
		longPress(k.snackList, 0);
		// Shown dialogs accumulate across the test, so two means one more menu, for the snack row.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aLongPressOnADaySummaryRowOpensTheMenuOnce() {
		profile(2000);
		eaten(1, "Ovseni kosmiči 100 g", 311, 53.0, 13.5, 5.5, 80, day(0), "Zajtrk", 2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.btnZauziteJedi);
		SkupnoZaIzbranDan summary = follow(k, SkupnoZaIzbranDan.class);
		// Opens the breakfast list on the summary so its row is laid out for the touch.
		click(summary, R.id.btnZajtrk);
		idleFor(600);
		longPress((ListView) summary.findViewById(R.id.listViewZajtrk), 0);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void daySummaryShowsTheMealsAndTotalsAgainstTheGoalsAndFollowsADelete() {
		profile(2000);
		String today = day(0);
		eaten(1, "Ovseni kosmiči 100 g", 311, 53.0, 13.5, 5.5, 80, today, "Zajtrk", 2000);
		eaten(2, "Piščančje prsi 100 g", 248, 0.0, 46.5, 5.4, 150, today, "Kosilo", 2000);
		eaten(3, "Krompir kuhan 100 g", 174, 40.2, 3.8, 0.2, 200, today, DINNER, 2000);
		eaten(4, "Mandlji 100 g", 174, 6.5, 6.4, 15.0, 30, today, "Prigrizki", 2000);
		Kalorije k = start(Kalorije.class);
		// 311 + 248 + 174 + 174 = 907.
		assertEquals("907/2000 KCal", text(k, R.id.txtZauzitihKalorij));
		click(k, R.id.btnZauziteJedi);
		SkupnoZaIzbranDan summary = follow(k, SkupnoZaIzbranDan.class);

		assertEquals("311 KCal", text(summary, R.id.txtZajtrkVrednost));
		assertEquals("248 KCal", text(summary, R.id.txtKosiloVrednost));
		assertEquals("174 KCal", text(summary, R.id.txtVecerjaVrednost));
		assertEquals("174 KCal", text(summary, R.id.txtPrigrizkiVrednost));
		assertEquals("907/2000 KCal", text(summary, R.id.txtSkupneKalorije));
		// Carbs are 53.0 + 0 + 40.2 + 6.5 = 99.7, protein 70.2, fat 26.1 and grams 80 + 150 + 200
		// + 30 = 460, each shown against the profile maxima.
		assertEquals("99.7/250.0 g", text(summary, R.id.txtSkupniOgljikoviHidrati));
		assertEquals("70.2/125.0 g", text(summary, R.id.txtSkupneBeljakovine));
		assertEquals("26.1/55.5 g", text(summary, R.id.txtSkupneMascobe));
		assertEquals("460 g", text(summary, R.id.txtSkupniGrami));

		clickRow((ListView) summary.findViewById(R.id.listViewKosilo), 0);
		clickInDialog(R.id.menuSeznamBrisi);
		assertEquals("0 KCal", text(summary, R.id.txtKosiloVrednost));
		// 907 - 248 = 659. After the delete the macro totals are shown without the maxima.
		assertEquals("659 KCal", text(summary, R.id.txtSkupneKalorije));
		assertEquals("99.7 g", text(summary, R.id.txtSkupniOgljikoviHidrati));
		assertEquals("23.7 g", text(summary, R.id.txtSkupneBeljakovine));
		assertEquals("20.7 g", text(summary, R.id.txtSkupneMascobe));
		assertEquals("310 g", text(summary, R.id.txtSkupniGrami));
		assertEquals(3, diary(today).size());
	}

	@Test
	public void profileScreenSavesANewGoalThatTheDayViewApplies() {
		profile(2000);
		// Stored profile values that Profil reads back: 30 years, 70 kg, 175 cm and activity index
		// 2.
		SettingsEditor e = new SettingsEditor(ctx().getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		e.setAge(30);
		e.setWeight(70);
		e.setHeight(175);
		e.setActivityIndex(2);
		eaten(1, "Jabolko 100 g", 500, 10, 1, 1, 100, day(0), "Zajtrk", 2000);
		Kalorije k = start(Kalorije.class);
		// 500 of 2000 is 25%.
		assertEquals("25%", text(k, R.id.txtProcentiKalorije));

		click(k, R.id.btnProfil);
		Profil p = follow(k, Profil.class);
		assertEquals("70", text(p, R.id.txtKalorijeTezaVnos));
		// The activity control opens at the stored index 2.
		assertEquals(2, ((app.test.Ura) p.findViewById(R.id.barKalorijeAktivnosti)).getTrenutniIndex());
		type(p, R.id.txtKalorijeStarostVnos, "");
		click(p, R.id.btnKalorijeUporabniskiProfilPotrdi);
		assertEquals(p.getString(R.string.strItmOpozorilo), ShadowToast.getTextOfLatestToast());
		// An empty age warns and keeps the profile screen open.
		assertFalse(p.isFinishing());

		// female, "srednje aktiven" (x1.55), weight loss (-1/15):
		// (447.593 + 9.247*70 + 3.098*175 - 4.330*30) * 1.55 * 14/15 = 2180.3
		type(p, R.id.txtKalorijeStarostVnos, "30");
		click(p, R.id.cmdItmSpol);
		click(p, R.id.btnKalorijeHujsanje);
		click(p, R.id.btnKalorijeUporabniskiProfilPotrdi);
		Settings saved = new Settings(p.getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		// 2180.3 is cut to 2180.
		assertEquals(2180, saved.getCalories());
		assertFalse(saved.isMale());
		assertEquals(p.getString(R.string.strKalorijeNastaviProfilHujsanje), saved.getGoal());

		back(p, k);
		// 500 / 2180 = 22.9 is shown as 22%, so the percentage is cut, not rounded.
		assertEquals("22%", text(k, R.id.txtProcentiKalorije));
		assertEquals("500/2180 KCal", text(k, R.id.txtZauzitihKalorij));
		// Saving the profile also rewrote the goal stored with today's diary row.
		assertEquals(2180, diary(day(0)).get(0).getDailyCalories());

		// on an earlier day without entries the new goal (maintain: 2336) comes from the settings
		click(k, R.id.gumbLevo);
		idleFor(600);
		click(k, R.id.btnProfil);
		p = follow(k, Profil.class);
		click(p, R.id.btnKalorijeOhranjanjeTelesneTeze);
		click(p, R.id.btnKalorijeUporabniskiProfilPotrdi);
		back(p, k);
		// Maintaining weight for the same woman gives 2336.06, cut to 2336.
		assertEquals("0/2336 KCal", text(k, R.id.txtZauzitihKalorij));
	}

	// ---- the rules the flows rest on ----

	@Test
	public void goalFollowsGenderActivityAndGoal() {
		// {female?, activity index, goal button, expected goal} for 30 years, 70 kg, 175 cm
		Object[][] cases = {
				{ false, 0, R.id.btnKalorijeOhranjanjeTelesneTeze, 2034 },
				{ false, 4, R.id.btnKalorijeOhranjanjeTelesneTeze, 3221 },
				{ false, 1, R.id.btnKalorijePridobivanje, 2564 },
				{ true, 3, R.id.btnKalorijeOhranjanjeTelesneTeze, 2599 },
				{ true, 2, R.id.btnKalorijeHujsanje, 2180 },
		};
		for (Object[] c : cases) {
			// Each case builds a fresh day view on its inline form. The preferences are cleared at
			// the end of each pass, so the next case starts on the form again.
			Kalorije k = Robolectric.buildActivity(Kalorije.class).setup().get();
			if ((Boolean) c[0]) {
				click(k, R.id.cmdItmSpol);
			}
			// Activity is set on the control directly. The expected goals fit factors of 1.2,
			// 1.375, 1.55, 1.725 and 1.9 for indices 0 to 4, with gain adding a tenth and weight
			// loss taking off a fifteenth: 1695.667 × 1.375 × 1.1 = 2564.7.
			k.activityBar.setTrenutni((Integer) c[1]);
			click(k, (Integer) c[2]);
			fillProfile(k, "30", "70", "175");
			click(k, R.id.cmdKalorijeUporabniskiProfilPotrdi);
			Settings s = new Settings(k.getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
			assertEquals(c[3], s.getCalories());
			assertEquals(!(Boolean) c[0], s.isMale());
			k.getSharedPreferences("nastavitve", Context.MODE_PRIVATE).edit().clear().commit();
		}
	}

	@Test
	public void profileScreenPreselectsTheStoredOrDefaultGoal() {
		Profil p = start(Profil.class);
		// With no stored goal, the middle maintain button is marked and the left one is plain.
		assertEquals(R.drawable.zacetna_stran_gumb_sredina_oznacen,
				shadowOf(p.findViewById(R.id.btnKalorijeOhranjanjeTelesneTeze).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.zacetna_stran_gumb_levi,
				shadowOf(p.findViewById(R.id.btnKalorijeHujsanje).getBackground()).getCreatedFromResId());

		// After the gain goal's label is stored, a new Profil marks the right button.
		new SettingsEditor(ctx().getSharedPreferences("nastavitve", Context.MODE_PRIVATE)).setGoal(
				p.getString(R.string.strKalorijeNastaviProfilPridobivanje));
		Profil gain = start(Profil.class);
		assertEquals(R.drawable.zacetna_stran_gumb_desni_oznacen,
				shadowOf(gain.findViewById(R.id.btnKalorijePridobivanje).getBackground()).getCreatedFromResId());
	}

	@Test
	public void portionScalesFromOneToSevenHundredGrams() {
		profile(2000);
		FoodStore foods = new FoodStore(ctx()).open();
		// Olive oil with id 0: 100 g of fat and 884 kcal per 100 g.
		foods.insertFood(0, "Olivno olje 100 g", "100 g", 100.0, 0.0, 0.0, 0, 884);
		foods.close();
		((VelleDorGlobalniApp) ctx()).setSelectedFood("Olivno olje 100 g");
		IzbranoZivilo food = start(IzbranoZivilo.class);
		assertEquals("884 KCal", text(food, R.id.txtKalorijeIzbranoZiviloKalorije));
		assertEquals("100.0 g", text(food, R.id.txtKalorijeIzbranoZiviloMascoba));

		((SeekBar) food.findViewById(R.id.barIzbranoZivilo)).setProgress(699);
		assertEquals("700 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));
		// 884 × 7 = 6188.
		assertEquals("6188 KCal", text(food, R.id.txtKalorijeIzbranoZiviloKalorije));
		assertEquals("700.0 g", text(food, R.id.txtKalorijeIzbranoZiviloMascoba));
		// Plus at 700 g stays at the top of the range.
		click(food, R.id.btnKalorijeIzbranoZiviloPlus);
		assertEquals("700 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));

		((SeekBar) food.findViewById(R.id.barIzbranoZivilo)).setProgress(0);
		assertEquals("1 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));
		// 884 / 100 = 8.84, shown as 8.
		assertEquals("8 KCal", text(food, R.id.txtKalorijeIzbranoZiviloKalorije));
		assertEquals("1.0 g", text(food, R.id.txtKalorijeIzbranoZiviloMascoba));
		// Minus at 1 g stays at the bottom, and plus then steps up by one gram.
		click(food, R.id.btnKalorijeIzbranoZiviloMinus);
		assertEquals("1 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));
		click(food, R.id.btnKalorijeIzbranoZiviloPlus);
		assertEquals("2 g", text(food, R.id.txtKalorijeIzbranoZiviloGrami));
	}

	@Test
	public void quickStepsBackCountEachDaysMealsOnlyForThatDay() {
		profile(2000);
		eaten(1, "Riž kuhan 100 g", 260, 56.4, 5.4, 0.6, 200, day(-1), "Kosilo", 2000);
		eaten(2, "Banana 100 g", 89, 22.8, 1.1, 0.3, 100, day(-2), "Kosilo", 2000);
		Kalorije k = start(Kalorije.class);
		// two taps before the first step has run
		assertTrue(k.findViewById(R.id.gumbLevo).performClick());
		assertTrue(k.findViewById(R.id.gumbLevo).performClick());
		idleFor(600);
		// The second tap's step starts from the first one's day, and the lunch shows that day's 89
		// alone, not added to yesterday's 260.
		assertEquals(day(-2), k.app.getSelectedDate());
		assertEquals("89 KCal", text(k, R.id.kosiloVrednostKalorij));
	}

	@Test
	public void dayNavigationStopsAtTodayAndRollsOverMonthsAndYears() {
		profile(2000);
		Kalorije k = start(Kalorije.class);
		click(k, R.id.gumbDesno);
		idleFor(600);
		// A forward step from today is refused, so the offset stays at 0.
		assertEquals(0, k.dayOffset);
		assertEquals(day(0), k.app.getSelectedDate());

		// day, month and yearValue are set directly to test the rollover. 2012 is a leap year, so
		// stepping back from 1 March reaches 29 February.
		k.day = 1;
		k.month = 3;
		k.yearValue = 2012;
		k.goToPreviousDay();
		assertEquals("29. 2. 2012", k.app.getSelectedDate());
		k.day = 1;
		k.month = 1;
		// Stepping back from 1 January also lowers the year.
		k.goToPreviousDay();
		assertEquals("31. 12. 2011", k.app.getSelectedDate());

		// An offset of -1 lets the forward steps run. 2013 is not a leap year, so 28 February
		// rolls into 1 March.
		k.dayOffset = -1;
		k.day = 28;
		k.month = 2;
		k.yearValue = 2013;
		k.goToNextDay();
		assertEquals("1. 3. 2013", k.app.getSelectedDate());
		k.day = 31;
		k.month = 12;
		// 31 December rolls into the next year.
		k.goToNextDay();
		assertEquals("1. 1. 2014", k.app.getSelectedDate());
		// A further forward step no longer moves the date.
		k.goToNextDay();
		assertEquals("1. 1. 2014", k.app.getSelectedDate());
	}
}
