/*
 * Shows pharmacy offers in two lists, one for physical pharmacies and one for online ones, filled
 * by background fetch tasks that call back into onPhysicalResult and onOnlineResult. On creation
 * it loads the latest entries of both kinds. A search picked in the Iskalnik screen returns
 * through onActivityResult, which builds a location-based search URL and restarts both fetches.
 * Both lists share one ProductSearch in results, whose page counters decide whether the footer
 * buttons fetch another page. When a search finds nothing nearby, the radius is doubled and the
 * same search repeated, while location updates run only between onResume and onPause.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import velleDor.namespace.adapters.OfferListAdapter;
import velleDor.namespace.adapters.ProductListAdapter;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.iskanje.Iskalnik;
import velleDor.namespace.storage.PharmacySync;
import velleDor.namespace.storage.ProductSearch;
import velleDor.namespace.storage.ProgressListener;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Prihrani extends Activity implements LocationListener, ProgressListener {
	private AnalyticsTracker tracker;
	
	ProductSearch results;
	ListView physicalList;
	ListView onlineList;
	private ImageView searchButton;
	Button onlineButton;
	Button physicalButton;
	
	private View physicalFooter,onlineFooter;
	
	/**
	 * Static, so it is shared by every instance; the shown code only resets it to false in
	 * onDestroy.
	 */
	public static boolean showingSearchResults=false;
	
	/**
	 * Static, so it outlives this activity: once set, onResume in a later instance does not start
	 * the loader again.
	 */
	static boolean hasLoaded = false;
	
	/**
	 * Kind of the last search: 1 by name, 2 by category, 3 by symptom; set in onActivityResult and
	 * read when onPhysicalResult repeats a search with a larger radius.
	 */
	private int searchType = 1;
	
	private ActionBar actionBar;
	
	PharmacySync loader;
	
	private Location lastLocation = null;
	
	private LocationManager locationManager;
	/**
	 * Sent with every search and doubled on each empty physical result until it reaches 512000, so
	 * from 2000 it can grow at most eight times (2000, 4000, ... 512000); a new search does not
	 * reset it.
	 */
	private int radius = 2000;
	
	/**
	 * Keeps the no-location toast to once per activity instance.
	 */
	private boolean locationWarningShown = false;
	
	/**
	 * query keeps the last search term so a radius retry can repeat it; searchUrl stays null until
	 * the first search, which makes the load-more methods page through the latest-entries
	 * endpoints instead.
	 */
	private String query=null,searchUrl=null;
	
	/**
	 * The latest fetch of each list; a new search cancels them, so an older page cannot land in its
	 * lists.
	 */
	private AsyncTask physicalTask,onlineTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.prihrani);
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		tracker=new AnalyticsTracker(this,"Prihrani");
		ActivityTracker.register(this);
		
		this.locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
		// The views must exist before the first fetch starts, because the result callbacks write
		// into the lists and their footers.
		initViews();
		loadLatestEntries();
	}

	protected void onResume() {
		// Starts from the network provider's cached fix, which may be null; GPS and passive
		// updates then replace it with no minimum time and a 1 m minimum distance until onPause
		// removes them.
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
	 * Same flow as searchByName, but the symptom goes into simptomi[] and the query parameter
	 * stays empty.
	 */
	private void searchBySymptom(String symptom) {
		if (this.results == null)
			this.results = new ProductSearch(this);
		
		query=symptom;
		
		double lat,lon;
		if (lastLocation==null) {
			// fallback position (in radians) when no location is known
			lat = 0.8141200695131379;
			lon = 0.2646876668557633;
			if (!locationWarningShown)
				Toast.makeText(this, this.getString(R.string.errNiBiloMogoceDolocitiLokacije), Toast.LENGTH_LONG).show();
			
			locationWarningShown = true;
		}else{
			// Degrees to radians, the unit the fallback values also use; 45 degrees becomes about
			// 0.785.
			lat = lastLocation.getLatitude() * (Math.PI / 180);
			lon = lastLocation.getLongitude() * (Math.PI / 180);
		}
		
		// Kept in searchUrl so loadMorePhysical and loadMoreOnline can request further pages of the
		// same search.
		searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + lat + "&long="+ lon +"&query=&id_drzava=1&radius=" + this.radius + "&page=1&simptomi[]="+encodeParam(symptom);
		
		Log.i("SearchURL",searchUrl);
		
		// With results null the next callback creates a fresh ProductSearch, so page counters of
		// the previous search do not carry over.
		this.results = null;
		if (physicalTask!=null) physicalTask.cancel(true);
		if (onlineTask!=null) onlineTask.cancel(true);
		// Both fetches use the same URL and differ only in tip_lekarne: 3 for the online list, 2
		// for the physical list.
		onlineTask = new PrihraniOnlineFetchTask(this).execute(searchUrl+"&tip_lekarne=3");
		physicalTask = new PrihraniPhysicalFetchTask(this).execute(searchUrl+"&tip_lekarne=2");
	}

	/**
	 * Same flow as searchByName, with the category in id_podkategorija[] and an empty query
	 * parameter.
	 */
	private void searchByCategory(String category) {
		if (this.results == null)
			this.results = new ProductSearch(this);
		
		query=category;
		
		double lat,lon;
		if (lastLocation==null) {
			// fallback position (in radians) when no location is known
			lat = 0.8141200695131379;
			lon = 0.2646876668557633;
			if (!locationWarningShown)
				Toast.makeText(this, this.getString(R.string.errNiBiloMogoceDolocitiLokacije), Toast.LENGTH_LONG).show();
			
			locationWarningShown = true;
		}else{
			lat = lastLocation.getLatitude() * (Math.PI / 180);
			lon = lastLocation.getLongitude() * (Math.PI / 180);
		}
		
		searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + lat + "&long="+ lon +"&query=&id_drzava=1&radius=" + this.radius + "&page=1&id_podkategorija[]="+encodeParam(category);
		
		Log.i("SearchURL",searchUrl);
		
		this.results = null;
		if (physicalTask!=null) physicalTask.cancel(true);
		if (onlineTask!=null) onlineTask.cancel(true);
		onlineTask = new PrihraniOnlineFetchTask(this).execute(searchUrl+"&tip_lekarne=3");
		physicalTask = new PrihraniPhysicalFetchTask(this).execute(searchUrl+"&tip_lekarne=2");			
	}

	/**
	 * Initial content: the latest added physical and online entries, with no location or radius;
	 * since searchUrl stays null, load-more keeps paging these endpoints.
	 */
	private void loadLatestEntries() {
		this.results = new ProductSearch(this);
		physicalTask = new PrihraniPhysicalFetchTask(this).execute("http://search.pharmacy.example/iskanje/zadnjeDodaneFizicne?id_drzava=1");		
		onlineTask = new PrihraniOnlineFetchTask(this).execute("http://search.pharmacy.example/iskanje/zadnjeDodaneSpletne?id_drzava=1");		
	}

	/**
	 * Builds the search URL from the current or fallback position, the radius and the URL-encoded
	 * name, then restarts both fetches.
	 */
	private void searchByName(String query) {
		if (this.results == null)
			this.results = new ProductSearch(this);
		
		this.query=query;
		
		double lat,lon;
		if (lastLocation==null) {
			// fallback position (in radians) when no location is known
			lat = 0.8141200695131379;
			lon = 0.2646876668557633;
			if (!locationWarningShown)
				Toast.makeText(this, this.getString(R.string.errNiBiloMogoceDolocitiLokacije), Toast.LENGTH_LONG).show();
			
			locationWarningShown = true;
		}else{
			lat = lastLocation.getLatitude() * (Math.PI / 180);
			lon = lastLocation.getLongitude() * (Math.PI / 180);
		}
		
		searchUrl = "http://search.pharmacy.example/iskanje/run?lat=" + lat + "&long="+ lon +"&query="+encodeParam(query)+"&id_drzava=1&radius=" + this.radius + "&page=1";
		
		Log.i("SearchURL",searchUrl);
		
		this.results = null;
		if (physicalTask!=null) physicalTask.cancel(true);
		if (onlineTask!=null) onlineTask.cancel(true);
		onlineTask = new PrihraniOnlineFetchTask(this).execute(searchUrl+"&tip_lekarne=3");
		physicalTask = new PrihraniPhysicalFetchTask(this).execute(searchUrl+"&tip_lekarne=2");			
	}

	/**
	 * Returns null for null; UTF-8 is a charset every Java platform must support, so the catch
	 * only turns the checked exception into an unchecked one.
	 */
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
	 * The listener is set before the thread starts, so progress from the loader arrives through
	 * onProgress from its first report.
	 */
	private void startLoader() {
		loader = new PharmacySync(this);
		loader.setProgressListener(this);
		
		new LoaderThread(this).start();
	}

	private void initViews() {
		actionBar = (ActionBar)findViewById(R.id.aBar);
		actionBar.setDomovClickListener(new PrihraniHomeClickListener(this));
		
		physicalList = (ListView) this.findViewById(R.id.seznamFizicne);
		onlineList = (ListView) this.findViewById(R.id.seznamSpletne);
		
		// Each list gets its own footer, because one View can have only one parent.
		LayoutInflater inflater = getLayoutInflater();		
		physicalFooter = inflater.inflate(R.layout.footer, null);
		onlineFooter = inflater.inflate(R.layout.footer, null);
		
		// The osvezi button in each footer loads the next page of its own list.
		physicalFooter.findViewById(R.id.osvezi).setOnClickListener(new PrihraniPhysicalMoreClickListener(this));			
		onlineFooter.findViewById(R.id.osvezi).setOnClickListener(new PrihraniOnlineMoreClickListener(this));			
		
		// Footers are added here, before any adapter is set, as older ListView versions require.
		physicalList.addFooterView(physicalFooter);
	    onlineList.addFooterView(onlineFooter);

	    physicalButton = (Button)this.findViewById(R.id.fizicne);
	    physicalButton.setOnClickListener(new PrihraniPhysicalTabClickListener(this));
	    
	    onlineButton = (Button)this.findViewById(R.id.spletne);
	    onlineButton.setOnClickListener(new PrihraniOnlineTabClickListener(this));
	    
        searchButton = (ImageView) findViewById(R.id.isci);
        searchButton.setOnClickListener(new PrihraniSearchClickListener(this));
	}

	/**
	 * Request code 1 is the only one onActivityResult handles.
	 */
	protected void openSearch() {
		final Intent openSearch = new Intent(this,Iskalnik.class);
		startActivityForResult(openSearch,1);
	}//end openSearch

	@Override
	public void onProgress(int message) {
		// Progress can be reported from the loader's thread, so the update is posted to the UI
		// thread.
		runOnUiThread(new PrihraniProgressRunnable(this,message));
	}
	
	/**
	 * Pages hold 10 rows: when currentPage*10 is below the total count the next page is fetched,
	 * otherwise the footer is removed. For example page 2 of 25 results gives 20 < 25, so page 3
	 * is requested; at page 3, 30 >= 25 and the footer goes. A null url pages the latest physical
	 * entries, otherwise page and tip_lekarne=2 are appended to the search URL; nothing happens
	 * while results is null.
	 */
	protected void loadNextPhysicalPage(String url) {
		if (url==null){
			if (this.results!=null) {					
				int rolledOffset = this.results.getNearbyCurrentPage()*10;
				if (rolledOffset<this.results.getNearbyResultCount()) {
					url = "http://search.pharmacy.example/iskanje/zadnjeDodaneFizicne?id_drzava=1&page="+(this.results.getNearbyCurrentPage()+1);
					physicalTask = new PrihraniPhysicalFetchTask(this).execute(url);
				}else if (rolledOffset>=this.results.getNearbyResultCount()) {
					physicalList.removeFooterView(physicalFooter);
				}
			}
		} else {
			if (this.results!=null) {					
				int rolledOffset = this.results.getNearbyCurrentPage()*10;
				if (rolledOffset<this.results.getNearbyResultCount()) {
					url = url+"&page="+(this.results.getNearbyCurrentPage()+1)+"&tip_lekarne=2";
					physicalTask = new PrihraniPhysicalFetchTask(this).execute(url);
				}else if (rolledOffset>=this.results.getNearbyResultCount()) {
					physicalList.removeFooterView(physicalFooter);
				}
			}				
		}
	}//end loadNextPhysicalPage
	
	/**
	 * Opens PodrobnoAkcija with the offer id and the provider id as extras.
	 */
	protected void openOfferWithProvider(String offerId, String providerId) {
		final Intent openEntry = new Intent();
		openEntry.putExtra("idPonudbe", offerId);
		openEntry.putExtra("idPonudnika", providerId);
		openEntry.setClass(this, PodrobnoAkcija.class);
		this.startActivity(openEntry);
	}//end openOfferWithProvider

	/**
	 * Parses a physical-pharmacy page into the shared results, rebuilds the list adapter and
	 * footer, then either shows the list or, for an empty search, widens the radius.
	 */
	public void onPhysicalResult(JSONObject object) {
		try {			
			if (results==null)			
				results = new ProductSearch(this);
			
			results.parseNearbyResults(object);
			
			int rolledOffset = this.results.getNearbyCurrentPage()*10;
			// All pages loaded: drop the footer; otherwise, if an earlier page removed it, add it
			// back.
			if (rolledOffset>=this.results.getNearbyResultCount()){
				physicalList.removeFooterView(physicalFooter);
			}else if (physicalList.getFooterViewsCount() == 0 && rolledOffset<this.results.getNearbyResultCount()) {
				// The adapter is cleared first because older ListView versions accept footers only
				// while no adapter is set.
				physicalList.setAdapter(null);				
				physicalList.addFooterView(physicalFooter);
			}

			// Row offset of the current page, e.g. page 3 gives 30; it goes to a runnable posted
			// to run one second later on this thread's looper.
			int offset=this.results.getNearbyCurrentPage()*10;
			Log.i("Trenutna stran: ",this.results.getNearbyCurrentPage()+"");

			// A new adapter is built and set for every page that arrives.
			physicalList.setAdapter(new ProductListAdapter(this,this.results.getNearbyResults()));
					        
			physicalList.setOnItemClickListener(new PrihraniPhysicalItemClickListener(this));
			
			new Handler().postDelayed(new PhysicalScrollRunnable(this, offset), 1000);
			
		}catch(Exception ex) {
			Log.e("NapakaParsanjeJSON",ex.toString());
		}
		
		// nothing found nearby for a search: double the radius and repeat it
		if (this.results.getNearbyResultCount()==0 && searchUrl!=null) {
			if (radius < 512000) {
				radius = radius * 2;
				
				if (searchType==1)
					searchByName(query);
				else if (searchType==2)
					searchByCategory(query);
				else if (searchType==3)
					searchBySymptom(query);
			}
		} else
			showPhysicalList();
	}//end onPhysicalResult
	
	/**
	 * Shows the niDodanihAkcij placeholder when there are no online results; otherwise switches to
	 * the online list only if it is hidden, so a call while it already shows changes nothing.
	 */
	protected void showOnlineList() {
		if (this.results==null || (this.results!=null && this.results.getResultCount()==0)) {
			physicalList.setVisibility(View.GONE);
			onlineList.setVisibility(View.GONE);
			
			findViewById(R.id.niDodanihAkcij).setVisibility(View.VISIBLE);
		} else if (this.onlineList.getVisibility()==View.GONE) {
			physicalList.setVisibility(View.GONE);
			onlineList.setVisibility(View.VISIBLE);
			
			findViewById(R.id.niDodanihAkcij).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Same paging rule as loadNextPhysicalPage, using the online counters, the latest online
	 * endpoint and tip_lekarne=3.
	 */
	protected void loadNextOnlinePage(String url) {
		if (url==null){
			if (this.results!=null) {					
				int rolledOffset = this.results.getCurrentPage()*10;
				if (rolledOffset<this.results.getResultCount()) {
					url = "http://search.pharmacy.example/iskanje/zadnjeDodaneSpletne?id_drzava=1&page="+(this.results.getCurrentPage()+1);
					onlineTask = new PrihraniOnlineFetchTask(this).execute(url);
				}else if (rolledOffset>=this.results.getResultCount()) {
					onlineList.removeFooterView(onlineFooter);
				}
			}
		} else {
			if (this.results!=null) {					
				int rolledOffset = this.results.getCurrentPage()*10;
				if (rolledOffset<this.results.getResultCount()) {
					url = url+"&page="+(this.results.getCurrentPage()+1)+"&tip_lekarne=3";
					onlineTask = new PrihraniOnlineFetchTask(this).execute(url);
				}else if (rolledOffset>=this.results.getResultCount()) {
					onlineList.removeFooterView(onlineFooter);
				}
			}				
		}
	}//end loadNextOnlinePage
	
	/**
	 * Parses an online page into results and rebuilds the online list; unlike the physical
	 * callback it never adds a removed footer back and never widens the radius.
	 */
	public void onOnlineResult(JSONObject object) {
		if (results==null)			
			results = new ProductSearch(this);

		try {		
			results.parseListings(object);			
			int rolledOffset = this.results.getCurrentPage()*10;
			if (rolledOffset>=this.results.getResultCount()){
				onlineList.removeFooterView(onlineFooter);
			}

			int offset=this.results.getCurrentPage()*10;			
			onlineList.setAdapter(new OfferListAdapter(this, this.results.getListings()));
			
			onlineList.setOnItemClickListener(new PrihraniOnlineItemClickListener(this));
			
			new Handler().postDelayed(new OnlineScrollRunnable(this, offset), 1000);
			// Selects the offset row at once, in addition to the delayed runnable.
			onlineList.setSelection(offset);
			
			// Ends on the physical list, which shows the placeholder instead while no physical
			// results exist.
			showPhysicalList();
		}catch(Exception ex) {
			Log.e("NapakaParsanjeJSON",ex.toString());
		}
	}//end onOnlineResult
	
	/**
	 * Counterpart of showOnlineList, judged by the nearby result count instead of the online one.
	 */
	protected void showPhysicalList() {
		if (this.results==null || (this.results!=null && this.results.getNearbyResultCount()==0)) {
			physicalList.setVisibility(View.GONE);
			onlineList.setVisibility(View.GONE);
			
			findViewById(R.id.niDodanihAkcij).setVisibility(View.VISIBLE);
		} else if (this.physicalList.getVisibility()==View.GONE) {
			onlineList.setVisibility(View.GONE);
			physicalList.setVisibility(View.VISIBLE);
			
			findViewById(R.id.niDodanihAkcij).setVisibility(View.GONE);
		}
	}

	/**
	 * Status and provider changes need no handling; only onLocationChanged is used.
	 */
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}//end onStatusChanged

	public void onProviderEnabled(String provider) {
		
	}//end onProviderEnabled

	public void onProviderDisabled(String provider) {
		
	}//end onProviderDisabled

	/**
	 * Stops the updates registered in onResume so none arrive while paused.
	 */
	protected void onPause() {		
		locationManager.removeUpdates(this);

		super.onPause();
	}
	
	protected void openOffer(String id) {
		final Intent openEntry = new Intent();
		openEntry.putExtra("idPonudbe", id);
		openEntry.setClass(this, PodrobnoAkcija.class);
		this.startActivity(openEntry);
	}//end openOffer

	/**
	 * Called from the physical footer: pages the current search when one exists, otherwise the
	 * latest entries.
	 */
	protected void loadMorePhysical() {
		if (this.searchUrl!=null) {
			loadNextPhysicalPage(searchUrl);
		}else
			loadNextPhysicalPage(null);
	}//end loadMorePhysical
	
	protected void loadMoreOnline() {
		if (this.searchUrl!=null) {
			loadNextOnlinePage(searchUrl);
		}else
			loadNextOnlinePage(null);
	}//end loadMoreOnline
	
	@Override
	public void onLocationChanged(Location location) {
		// Every update replaces the position used by the next search; updates keep arriving until
		// onPause.
		this.lastLocation = location;		
	}//end onLocationChanged
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result of the openSearch request is handled. The prefix picks the search
		// type, checked in the order name, category, symptom, and replaceFirst strips it:
		// "kategorija:12" sets searchType 2 and searches category "12".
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

	@Override
	protected void onDestroy() {
		tracker.startSession();
		
		// Resets the static search flag and keeps hasLoaded set, so later instances do not start
		// the loader again.
		this.showingSearchResults=false;
		this.hasLoaded=true;
		
		ActivityTracker.unregister(this);
		
		super.onDestroy();
	}
}
