/*
 * Robolectric tests that drive the pharmacy screens against the server started by LocalServer: the
 * first-use download prompt, importing the pharmacy data, the map pins and info window, the
 * pharmacy list and the single-pharmacy screen. setUp gives every test location permissions and a
 * last known GPS fix, so nearest-first ordering is predictable. openMap builds Zemljevid, answers
 * the ConfirmDialog through prompt() and waits until map() reports the pins. Most tests call
 * openMap(true) first because the list and detail screens read the PharmacyStore that this
 * download fills. Waiting and navigation come from StartTest.waitFor and StartTest.next, and view
 * text from SavingsTest.text.
 */
package velleDor.namespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velleDor.namespace.SavingsTest.text;
import static velleDor.namespace.StartTest.next;
import static velleDor.namespace.StartTest.waitFor;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.server.LocalServer;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.ConfirmDialog;
import velleDor.namespace.dialogs.ProgressMessageDialog;
import velleDor.namespace.storage.PharmacyStore;

/**
 * Pharmacy data download, the map, the pharmacy list and the pharmacy screen, against the server
 * stand-in (stubs/server/data/lekarne.tsv: 10 pharmacies with coordinates, 3 of them on duty, and
 * 2 online ones without).
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * Set again in every setUp from Robolectric's application; the tests use it to build Settings,
	 * SettingsEditor and PharmacyStore, and cast it to VelleDorGlobalniApp.
	 */
	private Application app;

	/**
	 * Starts once for the whole class: the download, the stamp check and the offer list all fetch
	 * from this server.
	 */
	@BeforeClass
	public static void startServer() {
		LocalServer.start();
	}

	@Before
	public void setUp() {
		// The flag is static, so it keeps its value across activities and tests. Clearing it makes
		// the next map run its location step as if opened for the first time.
		Zemljevid.locationStarted = false;
		app = RuntimeEnvironment.getApplication();
		// Both permissions are granted before any activity is built, so the map's location
		// requests are not refused.
		shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
		// The user stands next to Lekarna Center, Ljubljana.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		// Placed right next to Lekarna Center, which puts that pharmacy first in both the map pins
		// and the list.
		here.setLatitude(46.0545);
		here.setLongitude(14.5064);
		here.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The provider must be enabled as well as seeded, so that getLastKnownLocation for GPS
		// returns the fix above.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	/**
	 * The download is expected to store the modification time of this same file as its last-change
	 * stamp, so tests compare Settings.getLastChange with this value. The path is relative to the
	 * working directory the tests run in.
	 */
	static long serverStamp() throws Exception {
		return Files.getLastModifiedTime(Path.of("stubs/server/data/lekarne.tsv")).toMillis();
	}

	static GoogleMap map(Zemljevid z) {
		// Finds the SupportMapFragment by R.id.map and returns its map. Markers and polylines are
		// read from this object.
		return ((SupportMapFragment) z.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	static Dialog prompt() {
		// Waits until the newest dialog is a ConfirmDialog that is showing. An earlier or hidden
		// dialog would otherwise be returned.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the map; on first use it answers the download prompt with yes and waits for the pins. */
	static ActivityController<Zemljevid> openMap(boolean download) {
		// setup() runs create, start and resume, so the download prompt or the pin loading begins
		// at once.
		ActivityController<Zemljevid> controller = Robolectric.buildActivity(Zemljevid.class).setup();
		// Pass false when the data is already downloaded. No prompt is then expected, and waiting
		// for one would time out.
		if (download)
			prompt().findViewById(R.id.btnAlertDa).performClick();
		// Uses at least 10 because only the 10 pharmacies with coordinates get a pin. The 2 online
		// ones never do.
		waitFor(() -> map(controller.get()).getMarkers().size() >= 10);
		return controller;
	}

	/** Touches the map area at (x, y) of MapWrapperLayout: DOWN, then UP. */
	static void tap(View layout, float x, float y, Runnable betweenDownAndUp) {
		// DOWN and UP share the same downTime t, with UP 50 ms later, so MapWrapperLayout sees one
		// tap gesture. The runnable runs while the finger is down, letting callers check pressed
		// state.
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		betweenDownAndUp.run();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void firstUseDownloadsAndImportsThePharmaciesAndKeepsTheStamp() throws Exception {
		Zemljevid z = Robolectric.buildActivity(Zemljevid.class).setup().get();
		Dialog prompt = prompt();
		assertEquals(SavingsTest.getString(R.string.strPrenesiZemljevid), ((TextView) prompt.findViewById(R.id.txtAlertNaslov)).getText().toString());
		prompt.findViewById(R.id.btnAlertDa).performClick();
		// After yes, the newest dialog must already be the download's ProgressMessageDialog. The
		// check runs before any waiting.
		Dialog download = ShadowDialog.getLatestDialog();
		assertTrue(download instanceof ProgressMessageDialog);
		assertEquals(SavingsTest.getString(R.string.strPrenosDatoteke), ((TextView) download.findViewById(R.id.txtProgressMessage)).getText().toString());

		waitFor(() -> map(z).getMarkers().size() == 10);
		// The bar is checked only after the pins appear, by which point the download reports 100.
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());
		assertTrue(new Settings(app).isMapDownloaded());
		assertEquals(serverStamp(), new Settings(app).getLastChange());
		PharmacyStore store = new PharmacyStore(app).open();
		// 12 rows: the 10 pinned pharmacies plus the 2 online ones, which are stored even though
		// they have no coordinates.
		assertEquals(12, store.findAll(0, 0).size());
		assertEquals("Lekarna Vič", store.findById("4").getName());
		assertEquals(0.0, store.findById("11").getLatitude(), 0); // "/" = no coordinates
		store.close();
	}

	/** Leaves a zip of (name, text) entries where the download puts data.zip and lets the map's sync save it. */
	static void saveArchive(Zemljevid z, String... entries) throws Exception {
		// Written where the download leaves data.zip, so startSaving imports this archive instead
		// of fetching one.
		File zip = new File(Environment.getExternalStorageDirectory(), "Android/data/velleDor.namespace/files/data.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// entries alternate name and text. An odd count throws ArrayIndexOutOfBoundsException
			// at entries[i + 1].
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		// The save shows a dialog. Waiting until it closes makes sure the import has finished
		// before the caller reads the store.
		z.pharmacySync.startSaving();
		Dialog saving = ShadowDialog.getLatestDialog();
		waitFor(() -> !saving.isShowing());
	}

	@Test
	public void savingABrokenFileKeepsThePharmaciesAndAnArchiveGivesItsFirstFile() throws Exception {
		Zemljevid z = openMap(true).get();
		// The XML is cut off after the first id. The save must report the error toast and keep the
		// 12 rows it already has.
		saveArchive(z, "lekarne.xml", "<lekarne><lekarna><id>1</id>");
		assertEquals(SavingsTest.getString(R.string.errNapakaPriPrenosuLekarn), ShadowToast.getTextOfLatestToast());
		// This store stays open across the second save, and its later reads see the new contents.
		PharmacyStore store = new PharmacyStore(app).open();
		assertEquals(12, store.findAll(0, 0).size());

		// The XML sits in a subfolder, and a text file follows it in the archive. Only the first
		// entry is imported, and it replaces all 12 rows with the single pharmacy 20.
		saveArchive(z, "podatki/lekarne.xml", "<lekarne><lekarna><id>20</id><ime>Lekarna Koper</ime></lekarna></lekarne>",
				"podatki/opis.txt", "Seznam lekarn");
		assertEquals(1, store.findAll(0, 0).size());
		assertEquals("Lekarna Koper", store.findById("20").getName());
		store.close();
	}

	/**
	 * Five rounds of gc plus finalization give unreferenced SQLite objects a chance to be
	 * finalized, which is when StrictMode's leak detection logs them.
	 */
	static void collectGarbage() {
		for (int i = 0; i < 5; i++) {
			System.gc();
			System.runFinalization();
		}
	}

	@Test
	public void pharmacyLookupsCloseTheirCursors() {
		openMap(true);
		// Collecting before the policy is installed keeps objects left behind by openMap from
		// being reported against the lookups below.
		collectGarbage();
		// penaltyLog writes each leak to the StrictMode log tag, where the assertion below looks.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().build());
		PharmacyStore store = new PharmacyStore(app).open();
		store.findAll(0, 0);
		store.findById("2");
		store.findByNameAndStreet("Lekarna Bežigrad", "Dunajska cesta 50");
		store.findByNameAndFullAddress("Lekarna Bežigrad", "Dunajska cesta 50, 1000 Ljubljana");
		store.close();
		collectGarbage();
		// The policy is reset to LAX before asserting, so a failure does not leave leak detection
		// on for later tests.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		// An empty log means every lookup closed its cursor.
		assertEquals(List.of(), ShadowLog.getLogsForTag("StrictMode"));
	}

	@Test
	public void refusingTheDownloadReportsTheError() {
		Zemljevid z = Robolectric.buildActivity(Zemljevid.class).setup().get();
		// Choosing no must leave the map unmarked, the downloaded flag unset and an error toast.
		prompt().findViewById(R.id.btnAlertNe).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(SavingsTest.getString(R.string.errNapakaPriPrenosuLekarn), ShadowToast.getTextOfLatestToast());
		assertFalse(new Settings(app).isMapDownloaded());
		assertEquals(0, map(z).getMarkers().size());
	}

	@Test
	public void aNewerStampOnTheServerOffersTheDownloadOnTheMapAndTheSavingsScreen() throws Exception {
		long stamp = serverStamp();
		openMap(true);
		// A stamp older than the server's file makes the app treat the server data as newer and
		// offer the download again.
		new SettingsEditor(app).setLastChange(stamp - 1000);
		// Reset again because openMap already started location. The map reached from MainActivity
		// should behave as a fresh open.
		Zemljevid.locationStarted = false;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.lekarne).performClick();
		Zemljevid z = (Zemljevid) next(home);
		prompt().findViewById(R.id.btnAlertDa).performClick();
		// Both conditions are needed: the stamp is stored when the download ends, and the pins
		// come from the import that follows.
		waitFor(() -> new Settings(app).getLastChange() == stamp && map(z).getMarkers().size() == 10);
		// Opened again, the status step loads the pins with its own progress dialog and asks nothing.
		Dialog last = ShadowDialog.getLatestDialog();
		Zemljevid.locationStarted = false;
		// With the stamp now equal to the server's, no prompt is shown and openMap waits only for
		// the pins.
		openMap(false);
		waitFor(() -> ShadowDialog.getLatestDialog() != last);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

		// The stamp is made stale again. PrihraniV2.hasLoaded is cleared so the savings screen
		// runs its first-load check and shows the same prompt.
		new SettingsEditor(app).setLastChange(stamp - 1000);
		PrihraniV2.hasLoaded = false;
		home.findViewById(R.id.prihrani).performClick();
		next(home);
		prompt().findViewById(R.id.btnAlertDa).performClick();
		waitFor(() -> new Settings(app).getLastChange() == stamp);
	}

	@Test
	public void mapShowsNearestPharmaciesInfoWindowRouteAndMapType() {
		Zemljevid z = openMap(true).get();
		GoogleMap gm = map(z);
		List<Marker> pins = gm.getMarkers();
		// Pins are added nearest first, so index 0 is the pharmacy next to the planted fix.
		assertEquals("Lekarna Center", pins.get(0).getTitle());
		assertEquals(R.drawable.pin_zelen3, pins.get(0).options.icon.resId); // on duty
		assertEquals("Lekarna Bežigrad", pins.get(1).getTitle());
		assertEquals(R.drawable.pin_moder3, pins.get(1).options.icon.resId); // closed
		// The online pharmacies have no coordinates, so none of the pins may carry their names.
		for (Marker pin : pins)
			assertFalse(pin.getTitle().contains("Spletna") || pin.getTitle().contains("e-Lekarna"));

		gm.showInfoWindow(pins.get(0)); // a tap on the pin
		assertEquals("Lekarna Center", ((TextView) z.infoWindow.findViewById(R.id.title)).getText().toString());
		assertEquals("Miklošičeva cesta 24, 1000 Ljubljana", ((TextView) z.infoWindow.findViewById(R.id.snippet)).getText().toString());

		// Where MapWrapperLayout finds the window: centred above the pin point, raised by the pin.
		View layout = z.findViewById(R.id.map_relative_layout_zemljevid), route = z.infoWindow.findViewById(R.id.button2);
		Point p = gm.getProjection().toScreenLocation(pins.get(0).getPosition());
		float left = p.x - z.infoWindow.getWidth() / 2f, top = p.y - z.infoWindow.getHeight() - Zemljevid.dpToPx(z, 59);
		// Taps the centre of the route button. While the finger is down, the button must show the
		// selected background.
		tap(layout, left + route.getLeft() + route.getWidth() / 2f, top + route.getTop() + route.getHeight() / 2f,
				() -> assertEquals(R.drawable.podrobno_akcija_lekarna_izbrana, shadowOf(route.getBackground()).getCreatedFromResId()));
		waitFor(() -> gm.getPolylines().size() == 1);
		// More than two points means the route follows a path returned for the trip, not a
		// straight segment.
		assertTrue(gm.getPolylines().get(0).options.points.size() > 2);
		assertEquals(0xfff8981d, gm.getPolylines().get(0).options.color);
		// A route tap opens no other screen.
		assertNull(shadowOf(z).getNextStartedActivity());

		gm.showInfoWindow(pins.get(0));
		// Three pixels in from the window's corner is outside the route button, so the tap counts
		// as a tap on the window itself and opens the pharmacy screen.
		tap(layout, left + 3, top + 3, () -> {});
		Intent detail = shadowOf(z).getNextStartedActivity();
		assertEquals(PodrobnoOLekarni.class.getName(), detail.getComponent().getClassName());
		assertEquals("Lekarna Center", detail.getStringExtra("imeLekarne"));
		// getIntExtra defaults to 0 here, so -1 shows that the map sets this extra itself.
		assertEquals(-1, detail.getIntExtra("lekarna", 0));

		shadowOf(z).clickMenuItem(R.id.satelitZemljevid);
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, gm.getMapType());
		shadowOf(z).clickMenuItem(R.id.navadniZemljevid);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, gm.getMapType());

		z.findViewById(R.id.cmdVseLekarne).performClick();
		assertEquals(VseLekarne.class.getName(), shadowOf(z).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void allPharmaciesListsNearestFirstAndFiltersOnDuty() {
		openMap(true);
		// Opened only after openMap(true) has filled the store that the list reads.
		VseLekarne list = Robolectric.buildActivity(VseLekarne.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lvSeznamLekarn);
		assertEquals(12, rows.getAdapter().getCount());
		assertEquals("Lekarna Center", row(rows, 0));
		assertEquals("Lekarna Bežigrad", row(rows, 1));
		assertEquals("Lekarna Vič", row(rows, 2));
		// The online pharmacies are in the list even though they have no pin.
		assertEquals("Lekarna Celje", row(rows, 6));

		// On-duty mode keeps 3 rows, still nearest first.
		list.findViewById(R.id.cmdDezurneLekarne).performClick();
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Lekarna Celje", row(rows, 1));
		assertEquals("Lekarna Maribor Center", row(rows, 2));
		// Position 1 in on-duty mode is Lekarna Celje. The list sends the name and street under
		// strImeLekarne and strNaslovLekarne, which are different keys from the map's imeLekarne.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(PodrobnoOLekarni.class.getName(), detail.getComponent().getClassName());
		assertEquals("Lekarna Celje", detail.getStringExtra("strImeLekarne"));
		assertEquals("Stanetova ulica 12", detail.getStringExtra("strNaslovLekarne"));

		list.findViewById(R.id.cmdSplosneLekarne).performClick();
		assertEquals(12, rows.getAdapter().getCount());
	}

	static String row(ListView rows, int i) {
		// Builds a fresh row view with getView(i, null, rows), so the check does not depend on the
		// ListView having been laid out.
		return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.txtImeLekarne)).getText().toString();
	}

	static PodrobnoOLekarni openPharmacy(String name, String street) {
		// Uses the same extras as a tap in the list: lekarna 1 plus name and street, which the
		// screen looks up in the store.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PodrobnoOLekarni.class)
				.putExtra("lekarna", 1).putExtra("strImeLekarne", name).putExtra("strNaslovLekarne", street);
		return Robolectric.buildActivity(PodrobnoOLekarni.class, open).setup().get();
	}

	@Test
	public void pharmacyScreenShowsDetailsHoursAndOffers() {
		openMap(true);
		PodrobnoOLekarni p = openPharmacy("Lekarna Bežigrad", "Dunajska cesta 50");
		assertEquals("Lekarna Bežigrad", text(p, R.id.txtImeLekarnePOD));
		assertEquals("Dunajska cesta 50", text(p, R.id.txtNaslovLekarne));
		assertEquals("1000 Ljubljana", text(p, R.id.txtPostaLekarne));
		assertEquals("01 234 45 10", text(p, R.id.txtTelefonLekarne));
		assertEquals("bezigrad@lekarne.example", text(p, R.id.txtEPostaLekarne));
		assertEquals("www.pharmacy.example/lekarna/2", text(p, R.id.txtSpletnaStranLekarne));
		assertEquals("Parkirišče za stavbo.", text(p, R.id.txtOpombeLekarne));
		assertEquals("7:30 - 19:30", text(p, R.id.txtDelovniCasPon));
		assertEquals("8:00 - 13:00", text(p, R.id.txtDelovniCasSob));
		assertEquals("zaprto", text(p, R.id.txtDelovniCasNed));

		// The offers tab shows its panel and hides the hours panel. The delovniCas tab reverses
		// this.
		p.findViewById(R.id.akcije).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.prikaziAkcije).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.urnik).getVisibility());
		ListView offers = (ListView) p.findViewById(R.id.seznamFizicne);
		// Offers are loaded from the server after the tab opens, so the test waits for the adapter
		// and all 7 rows.
		waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 7);
		View third = offers.getAdapter().getView(2, null, offers);
		assertEquals("Pastile za grlo", ((TextView) third.findViewById(R.id.title)).getText().toString());
		offers.performItemClick(third, 2, 2);
		Intent offer = shadowOf(p).getNextStartedActivity();
		assertEquals(PodrobnoAkcija.class.getName(), offer.getComponent().getClassName());
		// The offer's id goes to PodrobnoAkcija as a String extra.
		assertEquals("15", offer.getStringExtra("idPonudbe"));

		p.findViewById(R.id.delovniCas).performClick();
		assertEquals(View.VISIBLE, p.findViewById(R.id.urnik).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.prikaziAkcije).getVisibility());
	}

	@Test
	public void pharmacyScreenCallsMailsAndOpensTheWebPage() {
		openMap(true);
		PodrobnoOLekarni p = openPharmacy("Lekarna Bežigrad", "Dunajska cesta 50");
		p.findViewById(R.id.trTelefon).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("01 234 45 10", ((TextView) call.findViewById(R.id.txtAlertKliciTelefonska)).getText().toString());
		// Cancelling closes the dialog and starts nothing. The dial intent appears only after
		// cmdAlertKliciDA.
		call.findViewById(R.id.cmdAlertKliciNE).performClick();
		assertFalse(call.isShowing());
		assertNull(shadowOf(p).getNextStartedActivity());
		p.findViewById(R.id.trTelefon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cmdAlertKliciDA).performClick();
		Intent dial = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial URI carries the number in a different form from the displayed text.
		assertEquals("tel:+38612344510", dial.getData().toString());

		p.findViewById(R.id.trEmailKlik).performClick();
		Dialog mail = ShadowDialog.getLatestDialog();
		assertEquals("bezigrad@lekarne.example", ((TextView) mail.findViewById(R.id.txtAlertEmailPrejemnika)).getText().toString());
		((EditText) mail.findViewById(R.id.edTextVsebinaEmaila)).setText("Imate zalogo?");
		mail.findViewById(R.id.cmdAlertPosljiEmail).performClick();
		assertFalse(mail.isShowing());
		// The started intent is a chooser. The ACTION_SEND intent with recipient and body is
		// inside it under EXTRA_INTENT.
		Intent send = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("bezigrad@lekarne.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Imate zalogo?", send.getStringExtra(Intent.EXTRA_TEXT));

		p.findViewById(R.id.trSpletnaStran).performClick();
		assertEquals(PrikaziSpletnoStran.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		assertEquals("http://www.pharmacy.example/lekarna/2", ((VelleDorGlobalniApp) app).getWebPageUrl());
	}

	@Test
	public void locationImageReturnsToTheMapWithThePharmacyMarked() {
		ActivityController<Zemljevid> mapController = openMap(true);
		Zemljevid z = mapController.get();
		Marker center = map(z).getMarkers().get(0);
		map(z).showInfoWindow(center);
		z.onInfoWindowClick(center); // the info window's tap
		PodrobnoOLekarni p = Robolectric.buildActivity(PodrobnoOLekarni.class, shadowOf(z).getNextStartedActivity()).setup().get();
		assertEquals("Lekarna Center", text(p, R.id.txtImeLekarnePOD));

		// The camera is moved away from the pharmacy first, so the zoom and target checked after
		// resume can only come from the location image.
		map(z).moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(46, 15), 10, 0, 0)));
		// The map is paused as it would be under the detail screen. The click must finish the
		// detail screen rather than open another map.
		mapController.pause();
		p.findViewById(R.id.imgLokacijaLekarne).performClick();
		assertTrue(p.isFinishing());
		assertFalse(z.isFinishing());
		mapController.resume();
		// On resume, the map centres on the chosen pharmacy at zoom 18.5 and then clears the
		// selection kept in the application object.
		assertEquals(18.5f, map(z).getCameraPosition().zoom, 0);
		assertEquals(46.05456, map(z).getCameraPosition().target.latitude, 1e-9);
		assertNull(((VelleDorGlobalniApp) app).getSelectedPharmacy());
	}
}
