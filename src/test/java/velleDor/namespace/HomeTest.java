/*
 * Robolectric tests for MainActivity and the screens reached from it, run against LocalServer,
 * which is started once for the class. startedBy clicks a view and reads the intent that
 * Robolectric recorded, so navigation is checked without building the target screen. The banner
 * test instead uses StartTest.next to get the started viewer itself. Asynchronous results, such as
 * the banner becoming visible and the wheel values changing, are awaited with StartTest.waitFor.
 */
package velleDor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.StartTest.next;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.LocalServer;
import velleDor.namespace.core.Settings;
import velleDor.namespace.fragments.Itm;
import velleDor.namespace.fragments.Kalorije;
import velleDor.namespace.fragments.MenstrualniKoledar;
import velleDor.namespace.fragments.SeznamOpozoril;
import velleDor.namespace.fragments.SpletnaLekarna;
import velleDor.namespace.fragments.Vreme;

/**
 * Home screen, cycle settings, about and terms, the web page viewer and the home button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@BeforeClass
	public static void server() {
		LocalServer.start();
	}

	/**
	 * getNextStartedActivity removes the recorded intent from the queue, so each call sees only
	 * the intent of its own click. A click that starts nothing gives null, and a
	 * NullPointerException is thrown here.
	 */
	private static String startedBy(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void everyTileAndMenuItemOpensItsScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The three arrays are parallel: index i pairs a tile icon and its row with the screen
		// both must open, so a new tile needs an entry in all three.
		int[] icons = { R.id.prihrani, R.id.opomnik, R.id.lekarne, R.id.menstrualniKoledar, R.id.stevecKalorij,
				R.id.itm, R.id.vreme, R.id.spletnaLekarna, R.id.nastavitve };
		int[] rows = { R.id.prihraniLinear, R.id.opomnikLinear, R.id.lekarneLinear, R.id.menstrualniKoledarLinear,
				R.id.stevecKalorijLinear, R.id.itmLinear, R.id.vremeLinear, R.id.spletnaLekarnaLinear, R.id.nastavitveLinear };
		Class<?>[] screens = { PrihraniV2.class, SeznamOpozoril.class, Zemljevid.class, MenstrualniKoledar.class,
				Kalorije.class, Itm.class, Vreme.class, SpletnaLekarna.class, Nastavitve.class };
		for (int i = 0; i < screens.length; i++) {
			assertEquals(screens[i].getName(), startedBy(home, icons[i]));
			assertEquals(screens[i].getName(), startedBy(home, rows[i]));
		}
		shadowOf(home).clickMenuItem(R.id.menu_settings);
		assertEquals(Nastavitve.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.menu_info);
		assertEquals(OAplikaciji.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerFromTheServerOpensItsPageInTheViewer() throws Exception {
		// bannerLoaded is a static field of MainActivity, so it is set through reflection with a
		// null receiver. Resetting it before the activity is built keeps values left by other
		// tests from changing this one.
		Field loaded = MainActivity.class.getDeclaredField("bannerLoaded");
		loaded.setAccessible(true);
		loaded.set(null, false);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		View banner = home.findViewById(R.id.reklamaImage);
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		assertTrue(home.bannerLink.startsWith("http://promocija.healthapp.example/"));

		banner.performClick();
		Activity viewer = next(home);
		assertEquals(PrikaziSpletnoStran.class, viewer.getClass());
		WebView page = (WebView) viewer.findViewById(R.id.predogledLekarne);
		assertEquals(home.bannerLink, shadowOf(page).getLastLoadedUrl());
		// The viewer must load the link without leaving a URL in VelleDorGlobalniApp afterwards.
		assertNull(((VelleDorGlobalniApp) viewer.getApplication()).getWebPageUrl());
	}

	@Test
	public void cycleSettingsKeepTheirWheelChoices() {
		Nastavitve screen = Robolectric.buildActivity(Nastavitve.class).setup().get();
		TextView cycle = (TextView) screen.findViewById(R.id.txtCiklus);
		TextView duration = (TextView) screen.findViewById(R.id.txtTrajanje);
		// With fresh preferences the defaults are a 30-day cycle and a 5-day duration.
		assertEquals("30 dni", cycle.getText().toString());
		assertEquals("5 dni", duration.getText().toString());

		cycle.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// One press of ViewIds.minus moves the cycle from 30 to 31, and one press of ViewIds.plus
		// below moves the duration from 5 to 4, so the test fixes which way each control counts.
		dialog.findViewById(app.test.ViewIds.minus).performClick();
		waitFor(() -> cycle.getText().toString().equals("31 dni"));
		dialog.findViewById(R.id.cmdDialogCasovneNastavitveZapri).performClick();
		assertFalse(dialog.isShowing());

		// The duration dialog is never closed, so reading 4 below shows the value is stored as
		// soon as it changes, not when the dialog closes.
		duration.performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(app.test.ViewIds.plus).performClick();
		waitFor(() -> duration.getText().toString().equals("4 dni"));

		// Settings reads the nastavitve preferences file that the screen writes, so the same name
		// must be used here.
		Settings settings = new Settings(screen.getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		assertEquals(31, settings.getCycleLength());
		assertEquals(4, settings.getDuration());
	}

	@Test
	public void aboutLeadsToTheTerms() {
		OAplikaciji about = Robolectric.buildActivity(OAplikaciji.class).setup().get();
		assertEquals(PogojiUporabe.class.getName(), startedBy(about, R.id.cmdOAplikacijiPogojiUporabe));
	}

	@Test
	public void homeButtonClosesTheScreensAboveHome() {
		// All three screens are left open, so each is still registered with ActivityTracker. The
		// home button on the topmost screen must finish terms and settings but keep MainActivity.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Nastavitve settings = Robolectric.buildActivity(Nastavitve.class).setup().get();
		PogojiUporabe terms = Robolectric.buildActivity(PogojiUporabe.class).setup().get();
		terms.findViewById(app.test.ViewIds.domov).performClick();
		assertTrue(terms.isFinishing());
		assertTrue(settings.isFinishing());
		assertFalse(home.isFinishing());
	}
}
