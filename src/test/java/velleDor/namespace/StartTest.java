/*
 * Tests the start sequence through Robolectric and provides the launch helpers that other tests
 * import: startApp drives the splash, next follows the screen a given screen started, and waitFor
 * pumps the main looper until background work has produced a result. next consumes each started
 * intent it follows, so a screen's starts are read in order. The first test checks that a welcome
 * choice is stored and that the next launch goes straight home. The second checks the
 * single-choice age buttons and the terms link in the footer.
 */
package velleDor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.LocalServer;
import velleDor.namespace.core.Settings;

/**
 * The start: splash, then the welcome screen on a first start and the home screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() {
		LocalServer.start();
	}

	/** Runs the main looper on until the condition holds (background work runs on its own threads). */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is on the wall clock, because the loop also waits for real background
		// threads and virtual looper time alone could not bound it.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Advances the paused main looper by 50 ms of virtual time so posted and delayed
			// callbacks run. The 10 ms real sleep below gives background threads time to deliver.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs whatever the condition's last step posted, so callers see a settled UI.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and resumes the screen that the given one started last. */
	public static Activity next(Activity from) {
		// peek leaves the intent queued and get removes it, so a second call follows the next
		// start.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The screen is built with the intent that was actually started, so its action and
			// extras reach it. setup() then takes it through create, start and resume.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Launches the app as the launcher does and returns the screen the splash hands over to. */
	public static Activity startApp() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Opens the splash with the MAIN/LAUNCHER intent a launcher sends.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Activity first = next(splash);
		// The splash must finish once it has handed over, so it does not stay beneath the first
		// screen.
		assertTrue(splash.isFinishing());
		return first;
	}

	@Test
	public void firstStartWelcomesThenLaterStartsGoHome() {
		Activity welcome = startApp();
		// Each test starts with empty preferences, so this is a first start.
		assertEquals(ZacetnaStran.class, welcome.getClass());
		// Female and over 40 are chosen before confirming; the stored settings below show the
		// gender choice was kept.
		welcome.findViewById(R.id.btnZenska).performClick();
		welcome.findViewById(R.id.btnNad40).performClick();
		welcome.findViewById(R.id.btnPotrdi).performClick();
		assertEquals(MainActivity.class, next(welcome).getClass());
		assertTrue(welcome.isFinishing());

		// Reads the same "nastavitve" preferences the app writes.
		Settings settings = new Settings(welcome.getSharedPreferences("nastavitve", Context.MODE_PRIVATE));
		assertTrue(settings.isGenderSaved());
		assertEquals(false, settings.isMale());
		// A second launch in the same test sees the stored gender and skips the welcome screen.
		assertEquals(MainActivity.class, startApp().getClass());
	}

	@Test
	public void welcomeScreenMarksOneChoiceAndLinksTheTerms() {
		ZacetnaStran welcome = (ZacetnaStran) startApp();
		// Two age buttons are clicked in a row: the second click must unmark the first.
		welcome.findViewById(R.id.btnOD18Do40).performClick();
		welcome.findViewById(R.id.btnDo17).performClick();
		assertEquals("do17", welcome.screenName);
		// The chosen left button switches to its marked drawable, while the middle one returns to
		// its plain drawable.
		assertEquals(R.drawable.zacetna_stran_gumb_levi_oznacen,
				shadowOf(welcome.findViewById(R.id.btnDo17).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.zacetna_stran_gumb_sredina,
				shadowOf(welcome.findViewById(R.id.btnOD18Do40).getBackground()).getCreatedFromResId());

		TextView footer = (TextView) welcome.findViewById(R.id.txtNogaZacetnaStran);
		Spanned text = (Spanned) footer.getText();
		// Only the first clickable span is checked, and its text must be exactly the linked words.
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals("pogoje uporabe", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
		// Calling onClick directly has the same effect as a tap on the link.
		links[0].onClick(footer);
		assertEquals(PogojiUporabe.class, next(welcome).getClass());
	}
}
