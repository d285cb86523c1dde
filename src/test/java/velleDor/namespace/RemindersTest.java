/*
 * Robolectric tests for medicine and contraception reminders. They cover the list screen, the add
 * and edit screens with their picker dialogs, the long-press menu, alarm firing and its
 * notification, the boot repair, and the fertile-days notice from the period calendar. Reminders
 * are seeded through add(), which arms an alarm and writes a row through AlertStore. rows() reads
 * the OPOZORILA database directly, and alarmAt() finds armed alarms by exact trigger time. fire()
 * plays an alarm through the AlarmManager shadow and runs the service it starts synchronously, so
 * notifications, rescheduling and intake records can be checked right away. click() idles the main
 * looper after each click, so posted dialogs and toasts are in place before assertions run.
 */
package velleDor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.StartTest.next;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.LocalServer;
import velleDor.namespace.fragments.Kontracepcija;
import velleDor.namespace.fragments.MenstrualniKoledar;
import velleDor.namespace.fragments.SeznamOpozoril;
import velleDor.namespace.service.OpozorilaPrikaz;
import velleDor.namespace.service.OpozoriloPrikazPlodniDnevi;
import velleDor.namespace.storage.AlarmScheduler;
import velleDor.namespace.storage.AlertStore;
import velleDor.namespace.storage.IntakeDatabase;
import velleDor.namespace.widget.CalendarTextView;

/**
 * Reminders: the list, adding medicine and contraception reminders, the reminder menu, the alarm
 * and its notification, the repair at boot and the fertile-days notice.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	/**
	 * All times are epoch milliseconds. DAY is 86,400,000, which still fits the int interval
	 * column that add() casts to.
	 */
	private static final long MIN = 60000, HOUR = 60 * MIN, DAY = 24 * HOUR;

	/**
	 * The list screen's banner is fetched from this server.
	 */
	@BeforeClass
	public static void server() {
		LocalServer.start();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores a reminder and arms its alarm as the add screens do; the create time is the first time. */
	private static void add(String name, String type, long interval, long expire, long first, int state, int flags) {
		// The create time is passed as the alarm's second argument, which the tests later read
		// back as the zaceto extra of the saved intent.
		AlarmScheduler.schedule(app(), first, first);
		AlertStore store = new AlertStore(app());
		store.open();
		// flags fills both the reminder-type column and the flag column: 1 marks contraception, 0
		// medicine. The state follows the menu's values: 0 active, 3 paused, 1 deleted.
		store.insert(name, type, (int) interval, expire, first, state, first, flags, flags);
		store.close();
	}

	/** Every stored reminder: name, type, interval, expire, create, state, next, type, flags. */
	private static List<String[]> rows() {
		// Reads the database file directly instead of through AlertStore, so the stored values are
		// checked as written. ORDER BY ID keeps insertion order, and every column is read as a
		// String.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("OPOZORILA").getPath(), null, 0);
		Cursor c = db.rawQuery("SELECT ZDRAVILO, TIP_ZDRAVILA, INTERVAL, TRAJANJE, ZACETO, PREKLICANO, KDAJ_NAJ_VZAME,"
				+ " TIP_OPOZORILA, ZASTAVICA FROM opozorila ORDER BY ID", null);
		List<String[]> rows = new ArrayList<String[]>();
		while (c.moveToNext()) {
			String[] row = new String[9];
			for (int i = 0; i < 9; i++)
				row[i] = c.getString(i);
			rows.add(row);
		}
		c.close();
		db.close();
		return rows;
	}

	private static List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	private static ScheduledAlarm alarmAt(long time) {
		// Requires an exact triggerAtTime match and returns the first one found, or null. Seeded
		// reminders therefore use distinct offsets such as +1 and +2 ms.
		for (ScheduledAlarm a : alarms())
			if (a.triggerAtTime == time)
				return a;
		return null;
	}

	/** Fires the alarm as AlarmManager would and runs the service its PendingIntent starts. */
	private static void fire(ScheduledAlarm alarm, Class<? extends IntentService> type) throws Exception {
		// Firing the alarm sends its PendingIntent, which queues a service start.
		// getNextStartedService takes that start off the queue.
		shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(type.getName(), started.getComponent().getClassName());
		IntentService service = Robolectric.buildService(type, started).create().get();
		// onHandleIntent is called through reflection because it is protected. It runs on the test
		// thread, so its effects are in place when fire returns.
		Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, started);
	}

	private static Notification notification(String tag, int id) {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(tag, id);
	}

	/**
	 * Counts the rows in IntakeDatabase. An alarm adds one, and closing the missed-medicine screen
	 * clears them.
	 */
	private static int intakes() {
		IntakeDatabase db = new IntakeDatabase(app());
		db.open();
		int n = db.getIntakes().size();
		db.close();
		return n;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void click(View view) {
		// Idling the main looper runs work posted by the click, such as showing dialogs, toasts
		// and started activities.
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a picker from the screen, types the value and confirms it. */
	private static Dialog pick(Activity screen, int row, int edit, String value, int ok) {
		// The picker is the newest dialog after the row's click. It is returned so callers can
		// check whether confirming closed it.
		click(screen.findViewById(row));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(edit)).setText(value);
		click(dialog.findViewById(ok));
		return dialog;
	}

	/** Today at the given time, or tomorrow if that has passed. */
	private static long nextAt(int hour, int minute) {
		// Seconds and milliseconds keep their current values, so the result is not on a whole
		// minute. At 10:00, 9:05 has passed today, so DAY is added, giving 9:05 tomorrow.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		long t = c.getTimeInMillis();
		return t < System.currentTimeMillis() ? t + DAY : t;
	}

	/** Tonight at 23:59:00 plus the given days, as the period picker stores it. */
	private static long endOfDayPlus(int days) {
		// 23:59:00.000 today plus days * DAY. Because DAY is a long, days * DAY is computed in
		// long. With 5 days, the expiry falls on the fifth night from today.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis() + days * DAY;
	}

	@Test
	public void listShowsActiveRemindersWithIconAndNextTimeAndItsBanner() {
		SeznamOpozoril empty = Robolectric.buildActivity(SeznamOpozoril.class).setup().get();
		// With no reminders, the background panel is visible and the list layout is invisible.
		assertEquals(View.VISIBLE, empty.findViewById(R.id.rlOzadje).getVisibility());
		assertEquals(View.INVISIBLE, empty.findViewById(R.id.lyZdravilaSeznamSeznam).getVisibility());

		long at905 = nextAt(9, 5);
		// Three reminders: active, paused (state 3) and deleted (state 1). The list should show
		// only the first two. The +1 and +2 ms offsets keep their alarm times apart for alarmAt.
		add("Aspirin", "Tableta 1", 8 * HOUR, at905 + DAY, at905, 0, 0);
		add("Sirup X", "Sirup 5 ml", 8 * HOUR, at905 + DAY, at905 + 1, 3, 0);
		add("Izbrisan", "Tableta", 8 * HOUR, at905 + DAY, at905 + 2, 1, 0);
		SeznamOpozoril list = Robolectric.buildActivity(SeznamOpozoril.class).setup().get();
		LinearLayout shown = (LinearLayout) list.findViewById(R.id.lyZdravilaSeznamSeznam);
		assertEquals(View.GONE, list.findViewById(R.id.rlOzadje).getVisibility());
		assertEquals(2, shown.getChildCount());
		assertEquals("Aspirin", text(shown.getChildAt(0), R.id.txtZdravilo));
		assertEquals("Naslednje opozorilo: 9:05", text(shown.getChildAt(0), R.id.txtNaslednjeOpozorilo));
		ImageView icon = (ImageView) shown.getChildAt(0).findViewById(R.id.imgVrstaOpozorila);
		// The icon follows the type text: a "Tableta" type gets tablete and a "Sirup" type gets
		// mazilo.
		assertEquals(R.drawable.tablete, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("Sirup X", text(shown.getChildAt(1), R.id.txtZdravilo));
		icon = (ImageView) shown.getChildAt(1).findViewById(R.id.imgVrstaOpozorila);
		assertEquals(R.drawable.mazilo, shadowOf(icon.getDrawable()).getCreatedFromResId());

		click(shown.getChildAt(0).findViewById(R.id.opozorilo));
		// A short tap only shows the hint. Editing is reached by long-pressing.
		assertEquals("Za urejanje opozorilo pridržite.", ShadowToast.getTextOfLatestToast());

		View banner = list.findViewById(R.id.reklamaImage);
		// The banner becomes visible only after it loads from the server, and tapping it opens the
		// web screen with that banner's link.
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		assertEquals(PrikaziSpletnoStran.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(((VelleDorGlobalniApp) app()).getWebPageUrl().startsWith("http://banners.example/"));
	}

	@Test
	public void addMedicineReminderFromThePickersStoresAndArmsIt() {
		ActivityController<SeznamOpozoril> listScreen = Robolectric.buildActivity(SeznamOpozoril.class).setup();
		SeznamOpozoril list = listScreen.get();
		list.findViewById(R.id.btnZdravilo).performClick();
		DodajOpozorilo add = (DodajOpozorilo) next(list);

		// Opening the add screen first shows the responsibility warning, which must be closed
		// before the form can be used.
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(text(warning, R.id.txtDialogNapovediVsebina)
				.startsWith("Opozorila dodajate na lastno odgovornost"));
		click(warning.findViewById(R.id.cmdDialogNapovediZapri));
		assertFalse(warning.isShowing());

		click(add.findViewById(R.id.cmdDodajZdraviloDodaj));
		assertEquals("Nič ni izbrano.", ShadowToast.getTextOfLatestToast());

		pick(add, R.id.cmdDodajZdraviloZdravilo, R.id.izberiZdraviloTxt, "Aspirin", R.id.cmdIzberiZdraviloNastavi);
		assertEquals("Aspirin", text(add.getWindow().getDecorView(), R.id.txtDodajZdraviloImeZdravila));
		click(add.findViewById(R.id.cmdDodajZdraviloDodaj));
		// A name alone is not enough. Saving asks for quantity, period and interval, and the
		// screen stays open.
		assertEquals("Izberite količino, obdobje in interval.", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());

		// The interval picker reuses the imeKontracepcijeTxt field for the number of hours.
		pick(add, R.id.cmdDodajZdraviloInterval, R.id.imeKontracepcijeTxt, "8", R.id.btnNastavi);
		pick(add, R.id.cmdDodajZdraviloKolicina, R.id.izberiKolicinoTxt, "Tableta 2x", R.id.btnNastavi);
		pick(add, R.id.cmdDodajZdraviloObdobje, R.id.steviloDniTxt, "5", R.id.btnNastavi);
		View form = add.getWindow().getDecorView();
		assertEquals("Vsakih 8 ur", text(form, R.id.txtDodajZdraviloInterval));
		assertEquals("Tableta 2x", text(form, R.id.txtDodajZdraviloKolicina));
		assertEquals("5 dni", text(form, R.id.txtDodajZdraviloObdobje));

		// The hour and minute wheels are read before saving. The stored first time must land on
		// exactly that hour and minute, today or tomorrow.
		int hour = ((app.test.Ura) add.findViewById(R.id.Ura)).getTrenutniIndex();
		int minute = ((app.test.Ura) add.findViewById(R.id.Minuta)).getTrenutniIndex();
		click(add.findViewById(R.id.cmdDodajZdraviloDodaj));
		assertTrue(add.isFinishing());

		List<String[]> rows = rows();
		assertEquals(1, rows.size());
		String[] r = rows.get(0);
		assertEquals("Aspirin", r[0]);
		assertEquals("Tableta 2x", r[1]);
		assertEquals("" + 8 * HOUR, r[2]);
		assertEquals("" + endOfDayPlus(5), r[3]);
		// For a new reminder, the create time and the next time are the same value.
		assertEquals(r[4], r[6]);
		assertEquals("0", r[5]);
		long first = Long.parseLong(r[6]);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(first);
		assertEquals(hour, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(minute, c.get(Calendar.MINUTE));
		assertTrue(first > System.currentTimeMillis() - MIN && first <= System.currentTimeMillis() + DAY);
		Intent alarm = shadowOf(alarmAt(first).operation).getSavedIntent();
		assertEquals(OpozorilaPrikaz.class.getName(), alarm.getComponent().getClassName());
		// The armed alarm carries the create time as zaceto, so later repeats keep the reminder's
		// identity.
		assertEquals(first, alarm.getLongExtra("zaceto", 0));

		// Pausing and resuming the list reloads it, and it now shows the new reminder.
		listScreen.pause().resume();
		LinearLayout shown = (LinearLayout) list.findViewById(R.id.lyZdravilaSeznamSeznam);
		assertEquals(1, shown.getChildCount());
		assertEquals("Aspirin", text(shown.getChildAt(0), R.id.txtZdravilo));
		assertEquals(View.GONE, list.findViewById(R.id.rlOzadje).getVisibility());
	}

	@Test
	public void addContraceptionReminderDailyForTenYears() {
		SeznamOpozoril list = Robolectric.buildActivity(SeznamOpozoril.class).setup().get();
		list.findViewById(R.id.btnKontracepcija).performClick();
		Kontracepcija screen = (Kontracepcija) next(list);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		click(warning.findViewById(R.id.cmdDialogNapovediZapri));

		click(screen.findViewById(R.id.btnNastavi));
		assertEquals("Izberite kontracepcijo.", ShadowToast.getTextOfLatestToast());
		// Without a chosen contraceptive, nothing is stored.
		assertTrue(rows().isEmpty());

		pick(screen, R.id.cmdKontracepcijaIzberiKontracepcijo, R.id.imeKontracepcijeTxt, "Tableta Y", R.id.btnNastavi);
		Dialog notes = pick(screen, R.id.cmdKontracepcijaOpombe, R.id.editKontracepcijaDodajOpombe, "po zajtrku",
				R.id.cmdDialogOpombeZapri);
		assertEquals("Tableta Y", text(screen.getWindow().getDecorView(), R.id.txtKontracepcija));
		assertEquals("po zajtrku", text(screen.getWindow().getDecorView(), R.id.txtKontracepcijaOpombe));
		click(screen.findViewById(R.id.btnNastavi));
		assertEquals("Opozorilo je dodano.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		String[] r = rows().get(0);
		assertEquals("Tableta Y", r[0]);
		assertEquals("po zajtrku", r[1]);
		assertEquals("" + DAY, r[2]);
		// Contraception rows have 1 in both the type column and the flag column, and repeat every
		// DAY.
		assertEquals("1", r[7]);
		assertEquals("1", r[8]);
		long first = Long.parseLong(r[6]);
		Calendar tenYears = Calendar.getInstance();
		tenYears.setTimeInMillis(first);
		tenYears.add(Calendar.YEAR, 10);
		long expire = Long.parseLong(r[3]);
		// The expiry may be up to a day before ten years after the first time, allowing for
		// rounding to a day boundary.
		assertTrue(expire <= tenYears.getTimeInMillis() && expire >= tenYears.getTimeInMillis() - DAY);
		assertNotNull(alarmAt(first));

		// the warning is shown only on the first visit, and the choice is not kept for the next one
		list.findViewById(R.id.btnKontracepcija).performClick();
		Kontracepcija again = (Kontracepcija) next(list);
		// The notes dialog from the earlier visit is still the newest, which shows that no warning
		// appeared on this second entry.
		assertSame(notes, ShadowDialog.getLatestDialog());
		click(again.findViewById(R.id.btnNastavi));
		assertEquals("Izberite kontracepcijo.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuShowsDetailsAndEditsWithoutLeavingTheOldRow() {
		long first = nextAt(9, 5);
		add("Aspirin", "Tableta 2x", 8 * HOUR, endOfDayPlus(3), first, 0, 0);
		// A contraception row (flags 1) seeded after the medicine, so it is the second row in the
		// list.
		add("Tableta Y", "po zajtrku", DAY, first + 3650 * DAY, first + 1, 0, 1);
		SeznamOpozoril list = Robolectric.buildActivity(SeznamOpozoril.class).setup().get();
		LinearLayout shown = (LinearLayout) list.findViewById(R.id.lyZdravilaSeznamSeznam);

		shown.getChildAt(0).findViewById(R.id.opozorilo).performLongClick();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.menuSeznamInfo));
		View detail = next(list).getWindow().getDecorView();
		assertEquals("Aspirin", text(detail, R.id.txtPodrobnoZdravilo));
		assertEquals("Vsakih 8 ur", text(detail, R.id.txtPodrobnoInterval));
		// The period is shown as days remaining. endOfDayPlus(3) gives "Še 3 dni".
		assertEquals("Še 3 dni", text(detail, R.id.txtPodrobnoObdobje));
		assertEquals("Tableta 2x", text(detail, R.id.txtPodrobnoKolicina));
		// State 0 is shown as an active reminder, "Opozarja".
		assertEquals("Opozarja", text(detail, R.id.txtPodrobnoPremor));
		assertTrue(text(detail, R.id.txtPodrobnoNaslednjeOpozorilo).endsWith(" ob 9:05"));

		shown.getChildAt(0).findViewById(R.id.opozorilo).performLongClick();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.menuSeznamUredi));
		UrediOpozorilo edit = (UrediOpozorilo) next(list);
		assertEquals("Aspirin", text(edit.getWindow().getDecorView(), R.id.txtDodajZdraviloImeZdravila));
		assertEquals("Še 3 dni", text(edit.getWindow().getDecorView(), R.id.txtDodajZdraviloObdobje));
		pick(edit, R.id.cmdDodajZdraviloInterval, R.id.imeKontracepcijeTxt, "6", R.id.btnNastavi);
		assertEquals("Vsakih 6 ur", text(edit.getWindow().getDecorView(), R.id.txtDodajZdraviloInterval));
		click(edit.findViewById(R.id.cmdDodajZdraviloDodaj));
		assertTrue(edit.isFinishing());

		List<String[]> rows = rows();
		// Saving an edit rewrites the existing row. No second medicine row is added.
		assertEquals(2, rows.size());
		String[] medicine = rows.get(0)[0].equals("Aspirin") ? rows.get(0) : rows.get(1);
		assertEquals("" + 6 * HOUR, medicine[2]);
		assertEquals("" + endOfDayPlus(3), medicine[3]);
		long moved = Long.parseLong(medicine[6]);
		// The next time stays on the same minute. Only the interval changed to 6 hours.
		assertEquals(first / MIN, moved / MIN);
		// The alarm is moved: none is left at the old time, one is armed at the new time, and the
		// contraception alarm makes two in total.
		assertNull(alarmAt(first));
		assertNotNull(alarmAt(moved));
		assertEquals(2, alarms().size());

		shown.getChildAt(1).findViewById(R.id.opozorilo).performLongClick();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.menuSeznamUredi));
		UrediKontracepcijo editPill = (UrediKontracepcijo) next(list);
		assertEquals("Tableta Y", text(editPill.getWindow().getDecorView(), R.id.txtKontracepcija));
		assertEquals("po zajtrku", text(editPill.getWindow().getDecorView(), R.id.txtKontracepcijaOpombe));
		// Saving the unchanged contraception form keeps it as one row with flag 1.
		click(editPill.findViewById(R.id.btnNastavi));
		assertTrue(editPill.isFinishing());
		rows = rows();
		assertEquals(2, rows.size());
		assertEquals("Tableta Y", rows.get(1)[0]);
		assertEquals("1", rows.get(1)[8]);
	}

	@Test
	public void menuPausesResumesAndDeletesAfterConfirming() {
		long first = nextAt(9, 5);
		add("Aspirin", "Tableta 2x", 8 * HOUR, endOfDayPlus(3), first, 0, 0);
		SeznamOpozoril list = Robolectric.buildActivity(SeznamOpozoril.class).setup().get();
		View row = list.findViewById(R.id.opozorilo);

		row.performLongClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		// The menu's pause label reads Premor for an active reminder. Tapping it stores state 3,
		// and tapping it again shows Nadaljuj and restores state 0.
		assertEquals("Premor", text(menu, R.id.txtMenuPremor));
		click(menu.findViewById(R.id.menuSeznamPremor));
		assertFalse(menu.isShowing());
		assertEquals("3", rows().get(0)[5]);

		row.performLongClick();
		menu = ShadowDialog.getLatestDialog();
		assertEquals("Nadaljuj", text(menu, R.id.txtMenuPremor));
		click(menu.findViewById(R.id.menuSeznamPremor));
		assertEquals("0", rows().get(0)[5]);

		row.performLongClick();
		click(ShadowDialog.getLatestDialog().findViewById(R.id.menuSeznamBrisi));
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Želite izbrisati opozorilo?", shadowOf(confirm).getMessage().toString());
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
		// Deleting marks the row with state 1 instead of removing it. The list finishes and
		// relaunches, and the new copy shows the empty background.
		assertEquals("1", rows().get(0)[5]);
		assertTrue(list.isFinishing());
		SeznamOpozoril relaunched = (SeznamOpozoril) next(list);
		assertEquals(0, ((LinearLayout) relaunched.findViewById(R.id.lyZdravilaSeznamSeznam)).getChildCount());
		assertEquals(View.VISIBLE, relaunched.findViewById(R.id.rlOzadje).getVisibility());
	}

	@Test
	public void alarmNotifiesArmsTheNextOccurrenceAndListsTheMissedMedicine() throws Exception {
		// One minute ahead, so the alarm time is in the future when it is armed.
		long first = System.currentTimeMillis() + MIN;
		add("Aspirin", "Tableta 2x", HOUR, first + DAY, first, 0, 0);

		fire(alarmAt(first), OpozorilaPrikaz.class);
		Notification n = notification("VelleDorNotification", 1897543);
		assertEquals("Čas je za zdravilo", n.tickerText.toString());
		List<String[]> rows = rows();
		assertEquals(1, rows.size());
		// Firing moves the next time forward by one interval, first + HOUR, and leaves the create
		// time unchanged.
		assertEquals("" + (first + HOUR), rows.get(0)[6]);
		assertEquals("" + first, rows.get(0)[4]);
		Intent next = shadowOf(alarmAt(first + HOUR).operation).getSavedIntent();
		assertEquals(first, next.getLongExtra("zaceto", 0));
		// Each fired alarm records one intake, which the notification's screen lists as missed
		// medicine.
		assertEquals(1, intakes());

		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PodrobnoOOpozorilu.class.getName(), open.getComponent().getClassName());
		PodrobnoOOpozorilu missed = Robolectric.buildActivity(PodrobnoOOpozorilu.class, open).setup().get();
		LinearLayout all = (LinearLayout) missed.findViewById(R.id.vsaOpozorila);
		assertEquals(1, all.getChildCount());
		assertEquals("Aspirin", text(all.getChildAt(0), R.id.txtSeznamIme));
		click(all.getChildAt(0));
		Dialog detail = ShadowDialog.getLatestDialog();
		assertEquals("Tableta 2x", text(detail, R.id.txtDialogNapovediVsebina));
		click(detail.findViewById(R.id.cmdDialogNapovediZapri));
		click(missed.findViewById(R.id.cmdZapriPodrobno));
		assertTrue(missed.isFinishing());
		// Closing the missed-medicine screen clears the recorded intakes.
		assertEquals(0, intakes());
	}

	@Test
	public void bootAdvancesOverdueRemovesExpiredAndRearmsMissingAlarms() {
		long now = System.currentTimeMillis();
		AlertStore store = new AlertStore(app());
		store.open();
		// Zamujen is overdue, with its next time 90 minutes ago and an hourly interval. Potekel
		// expired a day ago. Prihodnji is due in 2 hours.
		store.insert("Zamujen", "Tableta", (int) HOUR, now + DAY, now - 2 * HOUR, 0, now - 90 * MIN, 0, 0);
		store.insert("Potekel", "Tableta", (int) HOUR, now - DAY, now - 3 * DAY, 0, now - 2 * DAY, 0, 0);
		store.insert("Prihodnji", "Tableta", (int) HOUR, now + DAY, now - HOUR, 0, now + 2 * HOUR, 0, 0);
		store.close();

		// The boot broadcast runs the repair. Idling the looper lets the receiver finish before
		// the assertions.
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		List<String[]> rows = rows();
		assertEquals(2, rows.size());
		assertEquals("Zamujen", rows.get(0)[0]);
		// The overdue reminder advances one interval at a time until it is in the future: now - 90
		// min, then now - 30 min, then now + 30 min.
		assertEquals("" + (now + 30 * MIN), rows.get(0)[6]);
		assertEquals("Prihodnji", rows.get(1)[0]);
		// Re-armed alarms carry each reminder's create time as zaceto, as on first arming.
		assertEquals(now - 2 * HOUR, shadowOf(alarmAt(now + 30 * MIN).operation).getSavedIntent().getLongExtra("zaceto", 0));
		assertEquals(now - HOUR, shadowOf(alarmAt(now + 2 * HOUR).operation).getSavedIntent().getLongExtra("zaceto", 0));
		// The overdue reminder also records one intake and shows the reminder notification.
		assertEquals(1, intakes());
		assertNotNull(notification("VelleDorNotification", 1897543));
	}

	/**
	 * Walks the view tree depth first and adds every view of the given type, starting with the
	 * root itself.
	 */
	private static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
		if (type.isInstance(root))
			out.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				find(((ViewGroup) root).getChildAt(i), type, out);
		return out;
	}

	@Test
	public void savedPeriodArmsTheFertileDaysNoticeWhichOpensTheCalendar() throws Exception {
		MenstrualniKoledar calendar = Robolectric.buildActivity(MenstrualniKoledar.class).setup().get();
		GregorianCalendar today = new GregorianCalendar();
		// Finds today's cell by day, month and year, and taps it to open the day's popup.
		for (CalendarTextView cell : find(calendar.getWindow().getDecorView(), CalendarTextView.class, new ArrayList<>()))
			if (cell.getDan() == today.get(Calendar.DAY_OF_MONTH) && cell.getMesec() == today.get(Calendar.MONTH)
					&& cell.getLeto() == today.get(Calendar.YEAR))
				cell.performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		// Taps the popup button whose text is the "add period" string.
		for (Button b : find(popup.getContentView(), Button.class, new ArrayList<>()))
			if (b.getText().toString().equals(calendar.getString(R.string.calendarDodajMenstruacijo)))
				b.performClick();

		// the default cycle of 30 days with a period of 5 puts the first fertile day 15 days ahead
		long fertile = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH) + 15).getTimeInMillis();
		waitFor(() -> alarmAt(fertile) != null);
		// Saving the period arms exactly this one alarm.
		assertEquals(1, alarms().size());

		fire(alarmAt(fertile), OpozoriloPrikazPlodniDnevi.class);
		Notification n = notification("VelleDor_Plodni_dnevi", 7894652);
		assertEquals("Pred vami so 3 plodni dnevi.", n.tickerText.toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		PrikaziOpozoriloPlodniDnevi notice = Robolectric.buildActivity(PrikaziOpozoriloPlodniDnevi.class, open).setup().get();
		assertEquals("Pred vami so 3 plodni dnevi.", text(notice.getWindow().getDecorView(), R.id.txtAlertVsebina));
		// Yes opens the calendar and finishes the notice. A second notice built from the same
		// intent shows that no just finishes without starting anything.
		click(notice.findViewById(R.id.btnAlertDa));
		assertEquals(MenstrualniKoledar.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		assertTrue(notice.isFinishing());

		PrikaziOpozoriloPlodniDnevi closed = Robolectric.buildActivity(PrikaziOpozoriloPlodniDnevi.class, open).setup().get();
		click(closed.findViewById(R.id.btnAlertNe));
		assertTrue(closed.isFinishing());
		assertNull(shadowOf(closed).getNextStartedActivity());
	}

	@Test
	public void repeatsStopAtTheEndAndPausedOrDeletedRemindersStaySilent() throws Exception {
		long t = System.currentTimeMillis() + MIN;
		// The expiry is 30 minutes after the first time, less than one interval. After firing, the
		// reminder is removed and no next alarm is armed.
		add("Zadnji", "Tableta", HOUR, t + 30 * MIN, t, 0, 0);
		fire(alarmAt(t), OpozorilaPrikaz.class);
		assertNotNull(notification("VelleDorNotification", 1897543));
		assertTrue(rows().isEmpty());
		assertNull(alarmAt(t + HOUR));

		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// A paused reminder stays silent but still moves forward by one interval and is re-armed.
		add("Pavza", "Tableta", HOUR, t + DAY, t + 1, 3, 0);
		fire(alarmAt(t + 1), OpozorilaPrikaz.class);
		assertNull(notification("VelleDorNotification", 1897543));
		assertEquals("3", rows().get(0)[5]);
		assertEquals("" + (t + 1 + HOUR), rows().get(0)[6]);
		assertNotNull(alarmAt(t + 1 + HOUR));

		// A reminder marked deleted stays silent. Its row is removed, leaving only Pavza, and it
		// is not re-armed.
		add("Izbrisan", "Tableta", HOUR, t + DAY, t + 2, 1, 0);
		fire(alarmAt(t + 2), OpozorilaPrikaz.class);
		assertNull(notification("VelleDorNotification", 1897543));
		assertEquals(1, rows().size());
		assertNull(alarmAt(t + 2 + HOUR));

		// an alarm whose reminder is no longer stored records and shows nothing
		int listed = intakes();
		// Arms an alarm directly, with no stored row behind it.
		AlarmScheduler.schedule(app(), t + 3, t + 3);
		fire(alarmAt(t + 3), OpozorilaPrikaz.class);
		assertNull(notification("VelleDorNotification", 1897543));
		assertEquals(listed, intakes());
	}

	@Test
	public void pickersRejectBadInputAndBackDoesNotConfirm() {
		DodajOpozorilo add = Robolectric.buildActivity(DodajOpozorilo.class).setup().get();
		View form = add.getWindow().getDecorView();

		// Zero days is rejected with a toast. The dialog stays open and no notice is set on the
		// application object.
		Dialog period = pick(add, R.id.cmdDodajZdraviloObdobje, R.id.steviloDniTxt, "0", R.id.btnNastavi);
		assertEquals("Vnesite vsaj 1 dan.", ShadowToast.getTextOfLatestToast());
		assertTrue(period.isShowing());
		assertNull(((VelleDorGlobalniApp) app()).getNotice());

		// Text that is not a number shows a toast and closes the dialog with the interval still
		// unset. The values 700 and 0 are also left unset.
		Dialog interval = pick(add, R.id.cmdDodajZdraviloInterval, R.id.imeKontracepcijeTxt, "osem", R.id.btnNastavi);
		assertEquals("Vnesite število ur.", ShadowToast.getTextOfLatestToast());
		assertFalse(interval.isShowing());
		assertEquals("Ni izbrano", text(form, R.id.txtDodajZdraviloInterval));
		for (String hours : new String[] { "700", "0" }) {
			pick(add, R.id.cmdDodajZdraviloInterval, R.id.imeKontracepcijeTxt, hours, R.id.btnNastavi);
			assertEquals("Ni izbrano", text(form, R.id.txtDodajZdraviloInterval));
			assertNull(((VelleDorGlobalniApp) app()).getNotice());
		}

		click(add.findViewById(R.id.cmdDodajZdraviloZdravilo));
		Dialog medicine = ShadowDialog.getLatestDialog();
		((EditText) medicine.findViewById(R.id.izberiZdraviloTxt)).setText("Aspirin");
		// Back closes the medicine dialog without confirming, so the typed name is discarded.
		medicine.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Ni izbrano", text(form, R.id.txtDodajZdraviloImeZdravila));
	}
}
