/*
 * Pager screen for pharmacy offers: a ViewPager shows the pages, and both the two tab buttons and
 * page changes switch between them. Searches picked in Iskalnik return through onActivityResult,
 * which builds a URL from the position, the fixed radius and the term and hands it to every
 * registered SearchUrlListener instead of fetching here. The position comes from the last network
 * fix and then from the first GPS or passive update, after which updates stop. A PharmacySync
 * loader starts while the static hasLoaded flag is false and reports through onProgress, and a
 * symptom load task runs on creation.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.iskanje.Iskalnik;
import velleDor.namespace.storage.PharmacySync;
import velleDor.namespace.storage.ProgressListener;

/**
 * Pager version: searches do not fetch here, they only pass the built URL to the registered
 * SearchUrlListeners.
 */
public class PrihraniV2 extends FragmentActivity implements LocationListener, ProgressListener {
	private AnalyticsTracker tracker;
		
	ViewPager pagerView;
    private PagerAdapter pagerAdapter;
    /**
     * Raw list of SearchUrlListener objects, created by the first addListener call and null until
     * then.
     */
    private List listeners;

	private Button onlineButton;
	private Button physicalButton;
	
	private ImageView searchButton;
	
	public static boolean showingSearchResults=false;
	
	static boolean hasLoaded = false;
	
	private ActionBar actionBar;
	
	PharmacySync loader;
	
	private Location lastLocation = null;
	
	private LocationManager locationManager = null;
	
	/**
	 * Fixed radius, never changed here and sent with every search URL.
	 */
	private int radius = 200000;
	
	private int searchType = 1;
		
	private boolean locationWarningShown = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.prihrani_v2);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		tracker=new AnalyticsTracker(this,"Prihrani");
		ActivityTracker.register(this);
		
		this.locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
		actionBar = (ActionBar)findViewById(R.id.aBar);
		actionBar.setDomovClickListener(new PrihraniV2HomeClickListener(this));
		
		pagerView = (ViewPager)findViewById(R.id.pager);
		pagerAdapter = new PrihraniV2PagerAdapter(this,this.getSupportFragmentManager());
        pagerView.setAdapter(pagerAdapter);
        pagerView.setOnPageChangeListener(new PrihraniV2PageChangeListener(this));
   
        physicalButton = (Button)this.findViewById(R.id.fizicne);
	    physicalButton.setOnClickListener(new PrihraniV2PhysicalTabClickListener(this));
	    
	    onlineButton = (Button)this.findViewById(R.id.spletne);
	    onlineButton.setOnClickListener(new PrihraniV2OnlineTabClickListener(this));
	    
        searchButton = (ImageView) findViewById(R.id.isci);
        searchButton.setOnClickListener(new PrihraniV2SearchClickListener(this));
        
        new PrihraniV2SymptomLoadTask(this,this).execute();
	}
	
	/**
	 * Gives the physical button the _oznacen background and the online button the plain one;
	 * selectOnlineTab does the reverse, so only one tab looks selected.
	 */
	final void selectPhysicalTab()
	{
	    onlineButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina);
	    physicalButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);		
	}
	
	final void selectOnlineTab()
	{
	    onlineButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_sredina_oznacen);
	    physicalButton.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);
	}

	protected void onResume() {
		// Null when the network provider has no cached fix; getCoordinates then uses the fallback.
		lastLocation=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 1, this);
		locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 1, this);
		
		// Starts the loader only while the static flag is false, so at most once for as long as it
		// stays set.
		if (!hasLoaded) {
			startLoader();
			hasLoaded = true;
		}
		
		super.onResume();
	}

	/**
	 * Unlike the Prihrani builders, the URL carries no page or tip_lekarne parameter.
	 */
	private void searchBySymptom(String symptom) {
		double[] coords = this.getCoordinates();
		
		String searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + coords[0] + "&long="+ coords[1] +"&query=&id_drzava=1&radius=" + this.radius + "&simptomi[]="+encodeParam(symptom);		
		Log.i("SearchURL",searchUrl);		
		this.notifyListeners(searchUrl);
	}

	private void searchByCategory(String category) {
		double[] coords = this.getCoordinates();
				
		String searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + coords[0] + "&long="+ coords[1] +"&query=&id_drzava=1&radius=" + this.radius + "&id_podkategorija[]="+encodeParam(category);		
		Log.i("SearchURL",searchUrl);		
		this.notifyListeners(searchUrl);
	}

	private void searchByName(String query) {
		double[] coords = this.getCoordinates();
		
		String searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + coords[0] + "&long="+ coords[1] +"&query="+encodeParam(query)+"&id_drzava=1&radius=" + this.radius;		
		Log.i("SearchURL",searchUrl);		
		this.notifyListeners(searchUrl);
	}
	
	private static String encodeParam(String value) {
		if (value == null)
			return null;
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Passes the URL to each registered listener in registration order, skipping null entries;
	 * does nothing before the first addListener.
	 */
	private void notifyListeners(String url) {
		if (this.listeners!=null) {
			SearchUrlListener listener;
			for (Iterator i = this.listeners.iterator(); i.hasNext();) {
				listener = (SearchUrlListener)i.next();
				if (listener!=null)
					listener.onSearchUrl(url);
			}
		}
	}

	/**
	 * Returns {lat, lon} in radians: the stored fix converted from degrees (45 becomes about
	 * 0.785), or the fallback pair with a toast shown once.
	 */
	private double[] getCoordinates() {
		double[] coords = new double[2];		
		if (lastLocation==null) {
			// fallback position (in radians) when no location is known
			coords[0] = 0.8141200695131379;
			coords[1] = 0.2646876668557633;
			if (!locationWarningShown)
				Toast.makeText(this, this.getString(R.string.errNiBiloMogoceDolocitiLokacije), Toast.LENGTH_LONG).show();
			
			locationWarningShown = true;
		}else{
			coords[0] = lastLocation.getLatitude() * (Math.PI / 180);
			coords[1] = lastLocation.getLongitude() * (Math.PI / 180);
		}
		
		return coords;
	}

	private void startLoader() {
		loader = new PharmacySync(this);
		loader.setProgressListener(this);
		
		new PrihraniV2LoaderThread(this).start();
	}
	
	@Override
	public void onProgress(int progress) {
		// Posted to the UI thread, since progress can come from the loader's thread.
		runOnUiThread(new PrihraniV2ProgressRunnable(this,progress));
	}//end onProgress
	
	/**
	 * Listeners are never removed here, and one added twice is notified twice.
	 */
	public void addListener(SearchUrlListener listener) {
		if (this.listeners==null)
			listeners = new ArrayList(2);
		
		listeners.add(listener);
	}//end addListener
	
	protected void openSearch() {
		final Intent openSearch = new Intent(this,Iskalnik.class);
		startActivityForResult(openSearch,1);
	}//end openSearch

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only an OK result of request 1 is handled; the prefix, checked in the order name,
		// category, symptom, picks the search and is stripped by replaceFirst.
		if (requestCode==1 && resultCode==Activity.RESULT_OK) {
			String searchResult = data.getStringExtra("result");
			Log.i("result",searchResult);
			if (searchResult.indexOf("naziv:")>-1) {
				searchType = 1;
				searchByName(searchResult.replaceFirst("naziv:", ""));
			}else if (searchResult.indexOf("kategorija:")>-1) {
				searchType = 2;
				searchByCategory(searchResult.replaceFirst("kategorija:", ""));				
			}else if (searchResult.indexOf("simptom:")>-1) {
				searchType = 3;
				searchBySymptom(searchResult.replaceFirst("simptom:", ""));				
			}
		}
	}//end onActivityResult

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}//end onStatusChanged

	public void onProviderEnabled(String provider) {
		
	}//end onProviderEnabled

	public void onProviderDisabled(String provider) {
		
	}//end onProviderDisabled

	protected void onPause() {		
		// Removes updates that are still active when no fix arrived before pausing; onResume
		// registers them again.
		locationManager.removeUpdates(this);

		super.onPause();
	}

	@Override
	protected void onDestroy() {		
		tracker.startSession();
		
		this.showingSearchResults=false;
		this.hasLoaded=true;

		ActivityTracker.unregister(this);
		
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// The first non-null fix is kept and updates stop at once; the next onResume registers
		// them again.
		if (location!=null) {
			this.lastLocation = location;		
			locationManager.removeUpdates(this);
		}
	}//end onLocationChanged
}
