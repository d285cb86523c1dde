/*
 * Drives the savings screens (PrihraniV2 and the older Prihrani), the search screen Iskalnik, the
 * offer detail PodrobnoAkcija and the online pharmacy WebView under Robolectric, against a local
 * server started once for the class. Before every test, setUp marks both savings loaders as
 * loaded, turns on touch mode, grants location permissions and sets a last known network fix, so
 * each test starts from the same position. Static helpers open the savings screen and wait for
 * both lists, read rows through the adapters, find a page's list by its pager fragment tag and
 * hand search results straight back to a screen. The tests click views, wait on conditions and
 * compare shown text, intent extras and tab backgrounds with what the server's offers 1..24 should
 * give.
 */
package velleDor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.StartTest.next;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stub.server.LocalServer;
import velleDor.namespace.adapters.SectionAlphabetAdapter;
import velleDor.namespace.core.Settings;
import velleDor.namespace.fragments.SpletnaLekarna;
import velleDor.namespace.iskanje.Iskalnik;
import velleDor.namespace.storage.PharmacySync;

/**
 * Savings pages, search, offer detail and the online pharmacy, against the server stand-in
 * (stubs/server/data: offers 1..24, latest first; offer 22 is held by online pharmacies only).
 */
@RunWith(RobolectricTestRunner.class)
public class SavingsTest {

	@BeforeClass
	public static void startServer() {
		// Runs once before the first test, so every test talks to the same server and its fixed
		// data, which the expected titles and counts below rely on.
		LocalServer.start();
	}

	/**
	 * Runs before each test, so the static hasLoaded flags and the location fix are set again even
	 * after a test has changed the fix.
	 */
	@Before
	public void setUp() {
		// The pharmacy download prompt belongs to MapTest; here the loader counts as done.
		PrihraniV2.hasLoaded = true;
		Prihrani.hasLoaded = true;
		// As on a phone: no list row is selected until the user touches it.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Application app = RuntimeEnvironment.getApplication();
		// Granted on the application's shadow, so every activity built later in the test finds
		// both location permissions held.
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
		// The user stands at Glavni trg, Maribor.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(46.5577);
		here.setLongitude(15.6458);
		here.setTime(System.currentTimeMillis());
		// The nearest-first orders asserted in the search tests are measured from this fix.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}


	/** Offers shown in a results list (the loading footer excluded). */
	static int rows(ListView list) {
		// An adapter still null before the first page arrives counts as 0, so waitFor can poll
		// this early. With footers, the list's adapter counts them too: 10 offers plus the loading
		// footer report 11, and this returns 10.
		ListAdapter a = list.getAdapter();
		return a == null ? 0 : a.getCount() - list.getFooterViewsCount();
	}

	static String rowText(ListView list, int position, int id) {
		// The row is built fresh with no convertView, so its text comes from the adapter's data at
		// that position. Asking an adapter for a view can have effects of its own: the paging
		// tests ask for the last row to make the list load its next page.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The results list of page 0 (physical) or 1 (online). */
	static ListView page(PrihraniV2 a, int i) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
		// finds a page's fragment without going through the adapter. The fragment must already
		// exist, or getView is called on null.
		return (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)
				.getView().findViewById(R.id.results);
	}

	static PrihraniV2 openSavings() {
		// setup() takes MainActivity through create, start and resume; the cast assumes the
		// activity that next(home) returns for the click is a PrihraniV2.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.prihrani).performClick();
		PrihraniV2 a = (PrihraniV2) next(home);
		// Returns only after both pages show their first 10 offers, so callers can read rows at
		// once.
		waitFor(() -> rows(page(a, 0)) == 10 && rows(page(a, 1)) == 10);
		return a;
	}

	static int background(View v) {
		// The id of the drawable resource the background was inflated from; tab highlight state is
		// compared through it.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Imports the pharmacy data through the app's download prompt (needed by the offer's pharmacy list). */
	static void importPharmacies(Activity a) {
		PharmacySync sync = new PharmacySync(a);
		// Called before the prompt is shown; the prompt's yes button then starts the download.
		sync.updateCountryInfo();
		sync.showDownloadPrompt();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnAlertDa).performClick();
		// Waits for both the stored downloaded flag and the closed dialog, so the next step sees
		// the data saved and no dialog in front.
		waitFor(() -> new Settings(a).isMapDownloaded() && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void savingsShowsLatestOffersWithTabsInStepAndLoadsTheNextPage() {
		PrihraniV2 a = openSavings();
		ListView physical = page(a, 0), online = page(a, 1);
		// Offer 24 is the latest, so it heads both lists. The list shows the price as "4.8 €"; the
		// detail screen shows "4.80 €".
		assertEquals("Kamilični čaj", rowText(physical, 0, R.id.title));
		assertEquals("4.8 \u20ac", rowText(physical, 0, R.id.cena));
		assertEquals("Pršilo proti alergiji", rowText(physical, 1, R.id.title));
		assertEquals("Kamilični čaj", rowText(online, 0, R.id.title));
		assertEquals("Omega 3", rowText(online, 2, R.id.title));

		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		a.findViewById(R.id.spletne).performClick();
		// Drains the main looper so the page change and background swaps posted by the click have
		// run before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.zacetna_stran_gumb_sredina_oznacen, background(a.findViewById(R.id.spletne)));
		assertEquals(R.drawable.zacetna_stran_gumb_levi, background(a.findViewById(R.id.fizicne)));
		// Setting the item directly stands for a swipe; the tabs follow the pager both ways.
		pager.setCurrentItem(0); // a swipe back
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.zacetna_stran_gumb_levi_oznacen, background(a.findViewById(R.id.fizicne)));
		assertEquals(R.drawable.zacetna_stran_gumb_sredina, background(a.findViewById(R.id.spletne)));

		// Scrolling to the list's end loads page 2 below page 1.
		physical.setSelection(9);
		// 20 rows means page 2 came in under page 1: row 1 is unchanged and row 10 is the first
		// offer of page 2.
		waitFor(() -> rows(physical) == 20);
		assertEquals("Pršilo proti alergiji", rowText(physical, 1, R.id.title));
		assertEquals("Multivitamin", rowText(physical, 10, R.id.title));
		// The footer stays, because the physical list has more than 20 offers.
		assertEquals(1, physical.getFooterViewsCount());
		// Each list pages on its own: the online list to its 20 offers, then the physical one to its 23.
		online.setSelection(9);
		waitFor(() -> online.getFooterViewsCount() == 0);
		assertEquals(20, rows(online));
		physical.setSelection(19);
		waitFor(() -> physical.getFooterViewsCount() == 0);
		// 23 rather than 24: offer 22 is held only by online pharmacies, so it never appears in
		// the physical list. A footer count of 0 marks the end.
		assertEquals(23, rows(physical));
	}

	@Test
	public void tappingTheLoadingFooterOpensNothing() {
		PrihraniV2 a = openSavings();
		ListView physical = page(a, 0);
		// With 10 offers loaded, position 10 is the loading footer.
		View footer = physical.getAdapter().getView(10, null, physical);
		physical.performItemClick(footer, 10, 10);
		// getNextStartedActivity takes the intent off the queue, so this null check has to come
		// before the real row's click.
		assertNull(shadowOf(a).getNextStartedActivity());
		physical.performItemClick(physical.getAdapter().getView(0, null, physical), 0, 0);
		assertEquals(PodrobnoAkcija.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchBySymptomShowsResultsNearTheUser() {
		PrihraniV2 a = openSavings();
		a.findViewById(R.id.isci).performClick();
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Iskalnik.class.getName(), request.intent.getComponent().getClassName());
		// Request code 1 marks the search request; the result comes back through onActivityResult.
		assertEquals(1, request.requestCode);

		Iskalnik search = Robolectric.buildActivity(Iskalnik.class, request.intent).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.autoCompleteTextViewIskaniNiz);
		// Suggestions load in the background; the symptom list holds 10 entries.
		waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() == 10);
		assertEquals("Glavobol", input.getAdapter().getItem(0));
		input.setText("Kašelj");
		search.findViewById(R.id.buttonIsci).performClick();
		assertTrue(search.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		Intent result = shadowOf(search).getResultIntent();
		// Results take the form "<kind>:<id>", here a symptom; the category and name tests below
		// use "kategorija" and "naziv".
		assertEquals("simptom:3", result.getStringExtra("result"));

		// Delivers the result to the savings screen as if Iskalnik had returned, which starts the
		// search on both pages.
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
		ListView physical = page(a, 0), online = page(a, 1);
		waitFor(() -> rows(physical) == 4 && rows(online) == 2);
		// Nearest to Glavni trg first: Maribor Center, Tabor, Tezno, then Ljubljana.
		assertEquals("Pastile za grlo", rowText(physical, 0, R.id.title));
		assertEquals("Sirup za suhi kašelj", rowText(physical, 1, R.id.title));
		assertEquals("Čaj za prehlad", rowText(physical, 2, R.id.title));
		assertEquals("Pršilo proti alergiji", rowText(physical, 3, R.id.title));
		// All four matches fit in one page, so no loading footer is left.
		assertEquals(0, physical.getFooterViewsCount());
		assertEquals("Pršilo proti alergiji", rowText(online, 0, R.id.title));
	}

	/** Opens the search screen from a savings screen and hands back the given result, as Iskalnik does. */
	static void search(Activity a, String result) {
		a.findViewById(R.id.isci).performClick();
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("result", result));
	}

	@Test
	public void aSearchReplacesAPageStillLoadingAndShowsItsOffersAgainWhenRepeated() {
		PrihraniV2 a = openSavings();
		ListView physical = page(a, 0);
		// Reaching the list's end asks for page 2; the search comes back before that page arrives.
		physical.getAdapter().getView(9, null, physical);
		search(a, "simptom:3");
		waitFor(() -> physical.getFooterViewsCount() == 0);
		// 4 rows means only the search results are shown; the late page 2 of the latest offers was
		// not added to them.
		assertEquals(4, rows(physical));
		assertEquals("Pastile za grlo", rowText(physical, 0, R.id.title));
		search(a, "simptom:3");
		// The same search a second time again gives its 4 offers, with no footer.
		waitFor(() -> rows(physical) == 4 && physical.getFooterViewsCount() == 0);
	}

	@Test
	public void searchByNameWithoutALocationFixFindsOffersNearTheFallbackPosition() {
		// With no last known fix, the screen falls back to its own position.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		PrihraniV2 a = openSavings();
		a.findViewById(R.id.isci).performClick();
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		Iskalnik search = Robolectric.buildActivity(Iskalnik.class, request.intent).setup().get();
		// Switches the screen to search by name before the text is typed.
		search.findViewById(R.id.buttonNaziv).performClick();
		((TextView) search.findViewById(R.id.autoCompleteTextViewIskaniNiz)).setText("čaj");
		search.findViewById(R.id.buttonIsci).performClick();
		// The intent Iskalnik actually built is passed on, so its format is tested together with
		// the savings screen's handling of it.
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		ListView physical = page(a, 0);
		waitFor(() -> physical.getFooterViewsCount() == 0);
		// Nearest to 46.65° N, 15.17° E first: Maribor Center's offer, then Tezno's.
		assertEquals(2, rows(physical));
		assertEquals("Kamilični čaj", rowText(physical, 0, R.id.title));
		assertEquals("Čaj za prehlad", rowText(physical, 1, R.id.title));
	}

	@Test
	public void searchScreenRefusesAnEmptySearchAndReturnsCategoryIds() {
		Iskalnik empty = Robolectric.buildActivity(Iskalnik.class, new Intent()).setup().get();
		empty.findViewById(R.id.buttonIsci).performClick();
		assertTrue(empty.isFinishing());
		// With nothing entered, the screen closes with RESULT_CANCELED instead of returning an
		// empty search.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());

		Iskalnik search = Robolectric.buildActivity(Iskalnik.class, new Intent()).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.autoCompleteTextViewIskaniNiz);
		waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() == 10);
		search.findViewById(R.id.buttonKategorije).performClick();
		// The category button swaps the 10 symptom suggestions for 6 categories.
		assertEquals(6, input.getAdapter().getCount());
		// getView needs some parent; a bare FrameLayout is enough to inflate the suggestion row.
		View suggestion = input.getAdapter().getView(5, null, new android.widget.FrameLayout(search));
		assertEquals("Alergije", ((TextView) suggestion).getText().toString());
		// Calls the listener directly, with a null parent, as a tap on the suggestion would; the
		// last category, "Alergije", comes back as id 6.
		input.getOnItemClickListener().onItemClick(null, suggestion, 5, 5);
		assertEquals("kategorija:6", shadowOf(search).getResultIntent().getStringExtra("result"));

		Iskalnik byName = Robolectric.buildActivity(Iskalnik.class, new Intent()).setup().get();
		byName.findViewById(R.id.buttonNaziv).performClick();
		((TextView) byName.findViewById(R.id.autoCompleteTextViewIskaniNiz)).setText("magnezij");
		byName.findViewById(R.id.buttonIsci).performClick();
		assertEquals("naziv:magnezij", shadowOf(byName).getResultIntent().getStringExtra("result"));
	}

	@Test
	public void suggestionsLoadedAfterChoosingSearchByNameStayOutOfIt() {
		Iskalnik search = Robolectric.buildActivity(Iskalnik.class, new Intent()).setup().get();
		AutoCompleteTextView input = (AutoCompleteTextView) search.findViewById(R.id.autoCompleteTextViewIskaniNiz);
		search.findViewById(R.id.buttonNaziv).performClick();
		// Both loads start 50 ms after the screen opens; AsyncTasks run one at a time, so this one ends after them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// A one-element array, because the anonymous task can capture only an effectively final
		// local; onPostExecute sets it on the main thread.
		boolean[] loaded = { false };
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) {
				return null;
			}

			protected void onPostExecute(Void v) {
				loaded[0] = true;
			}
		}.execute();
		// When this task has finished, the two suggestion loads queued before it have finished
		// too.
		waitFor(() -> loaded[0]);
		// Still null: suggestions that arrived after search by name was chosen were not attached
		// to the input.
		assertNull(input.getAdapter());
		search.findViewById(R.id.buttonKategorije).performClick();
		assertEquals("Prehlad in gripa", input.getAdapter().getItem(0));
		search.findViewById(R.id.buttonSimptomi).performClick();
		// Going back to symptoms shows all 10 of them again.
		assertEquals(10, input.getAdapter().getCount());
	}

	@Test
	public void offerDetailShowsTheOfferAndThePharmacyHoldingIt() {
		PrihraniV2 a = openSavings();
		// The offer's pharmacy list stays empty unless the pharmacy data is imported first.
		importPharmacies(a);
		ListView physical = page(a, 0);
		physical.performItemClick(physical.getAdapter().getView(0, null, physical), 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		// Row 0 opens offer 24; the offering pharmacy's id comes along as a string extra.
		assertEquals("24", open.getStringExtra("idPonudbe"));
		assertEquals("7", open.getStringExtra("idPonudnika"));

		PodrobnoAkcija offer = Robolectric.buildActivity(PodrobnoAkcija.class, open).setup().get();
		// The progress bar becomes GONE once the offer has loaded and its fields are filled.
		waitFor(() -> offer.findViewById(R.id.progressPonudbaPrenos).getVisibility() == View.GONE);
		assertEquals("Kamilični čaj", text(offer, R.id.imeIzdelkaInBlagovnaZnamka));
		assertEquals("20 vrečk", text(offer, R.id.pakiranje));
		assertEquals("4.80 \u20ac", text(offer, R.id.cena));
		// Each symptom is followed by a space, so a single one ends in a trailing space.
		assertEquals("Zgaga ", text(offer, R.id.simptomi));
		assertEquals("Pomirja želodec.", text(offer, R.id.opis));
		assertEquals("Pijte 2 do 3 skodelice na dan.", text(offer, R.id.navodila));
		assertEquals(getString(R.string.strPodatkiOPoslovalnici), text(offer, R.id.txtPodatkiOposlovalnicah));

		TextView description = (TextView) offer.findViewById(R.id.opis);
		int collapsed = description.getLayoutParams().height;
		offer.findViewById(R.id.opisView).performClick();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, description.getLayoutParams().height);
		offer.findViewById(R.id.opisView).performClick();
		// A second tap on the description restores the exact collapsed height that was saved
		// before the first tap.
		assertEquals(collapsed, description.getLayoutParams().height);

		ViewGroup pharmacies = (ViewGroup) offer.findViewById(R.id.seznamPoslovalnic);
		assertEquals(1, pharmacies.getChildCount());
		assertEquals("Lekarna Maribor Center", ((TextView) pharmacies.getChildAt(0).findViewById(R.id.nazivLekarne)).getText().toString());
		pharmacies.getChildAt(0).findViewById(R.id.poslovalnicaKlik).performClick();
		Intent pharmacy = shadowOf(offer).getNextStartedActivity();
		assertEquals(PodrobnoOLekarni.class.getName(), pharmacy.getComponent().getClassName());
		assertEquals("Lekarna Maribor Center", pharmacy.getStringExtra("imeLekarne"));
		assertEquals("Glavni trg 14, 2000 Maribor", pharmacy.getStringExtra("celiNaslov"));
		// The default of 0 shows that the extra is really set, to -1.
		assertEquals(-1, pharmacy.getIntExtra("lekarna", 0));
	}

	@Test
	public void anOfferThatCannotBeLoadedIsReportedAndClosed() {
		// Id 999 is none of the server's offers 1..24, so loading it fails.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PodrobnoAkcija.class).putExtra("idPonudbe", "999");
		PodrobnoAkcija offer = Robolectric.buildActivity(PodrobnoAkcija.class, open).setup().get();
		waitFor(() -> offer.isFinishing());
		// The failure is shown as a toast and the screen closes on its own.
		assertEquals(getString(R.string.errPrenosAkacijeNiUspesen), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savingsV1OpensTheOfferById() {
		Prihrani a = Robolectric.buildActivity(Prihrani.class).setup().get();
		ListView physical = (ListView) a.findViewById(R.id.seznamFizicne);
		waitFor(() -> rows(physical) == 10);
		physical.performItemClick(physical.getAdapter().getView(1, null, physical), 1, 1);
		// Position 1 in the older screen holds offer 23, the second latest.
		assertEquals("23", shadowOf(a).getNextStartedActivity().getStringExtra("idPonudbe"));
	}

	@Test
	public void savingsV1ShowsANextPageOnceWhenItsFooterIsTappedTwice() {
		Prihrani a = Robolectric.buildActivity(Prihrani.class).setup().get();
		ListView physical = (ListView) a.findViewById(R.id.seznamFizicne), online = (ListView) a.findViewById(R.id.seznamSpletne);
		waitFor(() -> rows(physical) == 10 && rows(online) == 10);
		// In the older screen, the footer row at position 10 carries a button that asks for the
		// next page.
		View more = online.getAdapter().getView(10, null, online).findViewById(R.id.osvezi);
		more.performClick();
		// The second tap comes while the first page 2 request is still open.
		more.performClick();
		// The physical list's page 2 is fetched after both online requests.
		physical.getAdapter().getView(10, null, physical).findViewById(R.id.osvezi).performClick();
		waitFor(() -> rows(physical) == 20);
		// 20 and not 30: the two taps added page 2 to the online list only once.
		assertEquals(20, rows(online));
	}

	@Test
	public void savingsV1SearchReplacesAPageStillLoading() {
		Prihrani a = Robolectric.buildActivity(Prihrani.class).setup().get();
		ListView physical = (ListView) a.findViewById(R.id.seznamFizicne);
		waitFor(() -> rows(physical) == 10);
		// Page 2 of the latest offers is still on its way when the search comes back.
		physical.getAdapter().getView(10, null, physical).findViewById(R.id.osvezi).performClick();
		search(a, "simptom:3");
		waitFor(() -> physical.getFooterViewsCount() == 0);
		// The older screen shows 2 matches for symptom 3, with no rows from the replaced page.
		assertEquals(2, rows(physical));
		assertEquals("Pastile za grlo", rowText(physical, 0, R.id.title));
	}

	@Test
	public void onlinePharmacyLoadsItsPageOnlyWithANetwork() {
		SpletnaLekarna online = Robolectric.buildActivity(SpletnaLekarna.class).setup().get();
		WebView page = (WebView) online.findViewById(R.id.webSpletnaLekarna);
		// With a network, the WebView loads the pharmacy page at once in setup.
		assertEquals("http://www.pharmacy.example/?velledor=1", shadowOf(page).getLastLoadedUrl());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next screen loads nothing and shows the no-internet toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		SpletnaLekarna offline = Robolectric.buildActivity(SpletnaLekarna.class).setup().get();
		assertNull(shadowOf((WebView) offline.findViewById(R.id.webSpletnaLekarna)).getLastLoadedUrl());
		assertEquals(getString(R.string.errNoInternet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alphabetIndexKeepsTheSlovenianLetters() {
		// Built with layout resource 0, which is enough for section indexing without rendering
		// rows.
		SectionAlphabetAdapter adapter = new SectionAlphabetAdapter(RuntimeEnvironment.getApplication(), 0);
		adapter.add("Banana");
		adapter.add("Čaj");
		adapter.add("Šipek");
		adapter.add("Žganci");
		java.util.List<Object> sections = java.util.Arrays.asList(adapter.getSections());
		// Each Slovenian letter gets a section of its own, pointing at the position of the first
		// item starting with it.
		assertEquals(1, adapter.getPositionForSection(sections.indexOf("Č")));
		assertEquals(2, adapter.getPositionForSection(sections.indexOf("Š")));
		assertEquals(3, adapter.getPositionForSection(sections.indexOf("Ž")));
		// U+FFFD would show that a letter was mangled while building the sections.
		assertFalse(sections.contains("\ufffd"));
	}

	static String text(Activity a, int id) {
		// Throws ClassCastException if the id is not a TextView.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String getString(int id) {
		// Reads the string from the app's resources, as the screens do, so the asserts match in
		// any locale.
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
