package velleDor.namespace;

import app.test.ActionBar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.dialogs.SimpleProgressDialog;
import velleDor.namespace.tracking.ActivityTracker;
import velleDor.namespace.ui.AdHandler;
import velleDor.namespace.ui.MarkerPopupHandler;
import velleDor.namespace.iskanje.XmlFetcher;
import velleDor.namespace.storage.PharmacyStore;
import velleDor.namespace.storage.PharmacySync;
import velleDor.namespace.storage.ProgressListener;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Google maps activity 
 */
public class Zemljevid extends FragmentActivity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnInfoWindowClickListener, ProgressListener {
		
	/**
	 * The map of the map fragment.
	 */
	GoogleMap map;
	PharmacySync pharmacySync;
	
	private LocationClient locationClient;
	
	Polyline routeLine;
	
	/**
	 * Static copies of the latest fix, shared across instances. Both stay 0 until the first fix
	 * arrives.
	 */
	public static double lastLatitude = 0;
	public static double lastLongitude = 0;
	
	ViewGroup infoWindow;
	
	TextView titleView;
	TextView snippetView;
	
	private ImageButton detailsButton;
	
	MarkerPopupHandler infoWindowTouchListener;
	
	
	/**
	 * Static, so the sync thread starts once across instances. Only onDestroy resets it.
	 */
	static boolean locationStarted = false;
	private static final LocationRequest LOCATION_REQUEST = LocationRequest.create()
		      .setInterval(5000L) // 5 seconds, in milliseconds
		      .setFastestInterval(16L) // 16 milliseconds
		      .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	
	/**
	 * 0 means no fix yet. loadNearbyPharmacies does nothing while either value is 0.
	 */
	private double currentLatitude = 0;
	private double currentLongitude = 0;
	
	private Pharmacy selectedPharmacy;
	
	/**
	 * Pharmacy objects behind the current markers. Marker taps are matched against this list.
	 */
	private Vector markers;
	
	/**
	 * Only ever set to true, so nearby pharmacies load only on the first usable fix of this
	 * instance.
	 */
	private boolean pharmaciesLoaded;
	
	SimpleProgressDialog progressDialog;
	
	/**
	 * Rounds to the nearest pixel. For example, 59 dp at density 1.5 gives 88.5 + 0.5, which
	 * truncates to 89.
	 */
	public static int dpToPx(Context c, float dp) {
		float px = dp * c.getResources().getDisplayMetrics().density;
		return (int) (px + 0.5f);
	}
	
	/**
	 * analytics
	 */
	private AnalyticsTracker tracker;
	
	private ActionBar actionBar;
	private Button showAllButton;
	private AdHandler adHandler;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.zemljevid);
        
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        //analytics for each activity
        tracker = new AnalyticsTracker(this,"zemljevid");
        
        // Get a handle to the Map Fragment
        initMap();
        
        // Must follow initMap, which looks up showAllButton; initActionBar uses it straight away.
        initActionBar();
        
        ActivityTracker.register(this);
        
        progressDialog = new SimpleProgressDialog(this);
    }
    
    /*
     * initialize the action bar
     */
	private void initActionBar() {
		// showAllButton is still null unless initMap has already run.
		showAllButton.setOnClickListener(new ZemljevidRefreshClickListener(this)); 
		
		//adHandler
	 	VelleDorGlobalniApp app = ((VelleDorGlobalniApp)getApplicationContext());
        app.setAdHandler(adHandler);
        
        
        actionBar = (ActionBar) findViewById(R.id.aBarZemljevid);
		actionBar.hideZdravila();
		
		ZemljevidLocateClickListener locate = new ZemljevidLocateClickListener(this);
		
		actionBar.setDomovClickListener(locate);
		

	}

    private void initMap() {
    	SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    	MapWrapperLayout mapRelativeLayout = (MapWrapperLayout) this.findViewById(R.id.map_relative_layout_zemljevid);
    	
    	map = mapFragment.getMap();
    	map.getUiSettings().setMyLocationButtonEnabled(false);
    	showAllButton = (Button) findViewById(R.id.cmdVseLekarne);
    	mapRelativeLayout.setMapView(map, Zemljevid.dpToPx(this, 59));
    	
    	// Setting up info window
    	infoWindow = (ViewGroup)getLayoutInflater().inflate(R.layout.info_window, null);
    	titleView = (TextView)infoWindow.findViewById(R.id.title);
    	snippetView = (TextView)infoWindow.findViewById(R.id.snippet);
    	detailsButton =	(ImageButton) infoWindow.findViewById(R.id.button2);

 
    	infoWindowTouchListener = new ZemljevidRouteButtonListener(this, detailsButton, getResources().getDrawable(android.R.color.transparent), getResources().getDrawable(R.drawable.podrobno_akcija_lekarna_izbrana));
    	detailsButton.setOnTouchListener(infoWindowTouchListener);
    	// Setting custom OnTouchListener which deals with the pressed state
    	// so it shows up
    
        //assign the wraper
        map.setInfoWindowAdapter(new ZemljevidInfoWindowAdapter(this, mapRelativeLayout));
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setMyLocationEnabled(true);
        map.setOnInfoWindowClickListener(this);
    }

	/**
	 * Zooms to 18.5, closer than the 16 used for the nearby list.
	 */
	private void showSelectedPharmacy() {	
		// Focus on this if it is already inside the list
		if(isPharmacyShown()){
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(selectedPharmacy.getLatitude(), selectedPharmacy.getLongitude()), 18.5F, 0, 0))); 
		}
		// else, add it to the map and add it to the markers vector
		else {
	    	// Show red marker
			MarkerOptions mo = new MarkerOptions();
			mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_rdec3));
			mo.position(new LatLng(selectedPharmacy.getLatitude(), selectedPharmacy.getLongitude()));
			mo.title(selectedPharmacy.getName());
			mo.snippet(selectedPharmacy.getExtra());
			

			map.addMarker(mo);
			// Pin it up closely
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(selectedPharmacy.getLatitude(), selectedPharmacy.getLongitude()), 18.5F, 0, 0))); 
			// A later loadNearbyPharmacies replaces this vector, which drops the selected pharmacy
			// from it.
			if(markers == null){
				markers = new Vector();
			}
			markers.add(selectedPharmacy);
		}
	}
    

	/**
	 * Identity is extra, name and rank together. Pharmacies differing only in rank count as
	 * different.
	 */
	private boolean isPharmacyShown() {
		if(markers != null){
			for(int i = 0; i < markers.size(); i++){
				// exact same pharmacy
				if(selectedPharmacy.getExtra().equals(((Pharmacy)markers.get(i)).getExtra()) &&
						selectedPharmacy.getName().equals(((Pharmacy)markers.get(i)).getName()) &&
									selectedPharmacy.getRank() == ((Pharmacy)markers.get(i)).getRank()){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Displays up to 10 nearby pharmacies
	 */
	final void loadNearbyPharmacies(){
		// A fix lying exactly on the equator or the prime meridian is treated as no fix and
		// skipped.
		if(currentLongitude != 0  && currentLatitude != 0){
			PharmacyStore store = new PharmacyStore(this);
			
			store.open();
			// Get nearby pharmancies 
			Vector<Pharmacy> pharmacies = store.findAll(currentLatitude, currentLongitude);
			store.close();	
			
			// Uses Pharmacy's natural ordering. Only the first 10 get markers, or fewer if the
			// store returns fewer.
			Collections.sort(pharmacies);
			
			// Replaces the old list, so findPharmacy no longer matches pharmacies added before
			// this call.
			markers = new Vector();
				
			for(int x = 0; (x < 10) && (x < pharmacies.size()); x++){
		    	
				// Mark open pharmacies
				if(pharmacies.get(x).isOpen()){
				// select green if open
					addMarker(R.drawable.pin_zelen3, new Pharmacy(pharmacies.get(x)));
				}
				else {
					// select blue if closed
					addMarker(R.drawable.pin_moder3, new Pharmacy(pharmacies.get(x)));	
					
				}// check if closed
			} //add pharmacy to map
			
			System.gc();
			((VelleDorGlobalniApp) getApplicationContext()).setItems(markers);
					
			// Move map
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatitude, currentLongitude), 16, 0, 0))); 
	
			pharmaciesLoaded = true;
			
			// Reached only with a fix. Without one, the dialog stays up.
			progressDialog.dismiss();
		}
	}
    
    private void addMarker(int resource, Pharmacy pharmacy){
    	MarkerOptions marker = new MarkerOptions();
    	marker.icon(BitmapDescriptorFactory.fromResource(resource));
		marker.position(new LatLng(pharmacy.getLatitude(), pharmacy.getLongitude()));
		marker.title(pharmacy.getName());
		marker.snippet(pharmacy.getExtra());
		
		map.addMarker(marker); // add to map
		if(markers == null){
			markers = new Vector<Pharmacy>();
		}
		
		markers.add(pharmacy); // add to markers					    	
    }
    
	/**
	 * Created once and then reused. This activity serves as both connection callbacks.
	 */
	private void ensureLocationClient(){
		if(locationClient == null) {
			locationClient = new LocationClient(this.getApplicationContext(), this, this);
		}
	}
    

	/**
	 * Helper method to return index of child with specified name.
	 * @param childNodes - child nodes
	 * @param tagName - name of the required tag 
	 * @return index of required tag if it is found, -1 if it is not found
	 */
	private int findChildIndex(NodeList childNodes, String tagName) {
		for (int i = 0; i < childNodes.getLength(); i++) {
			String currentChild = childNodes.item(i).getNodeName();
			if (currentChild.equals(tagName)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * @param x - destination latitude
	 * @param y - destination longitude
	 * @return List of coordinates representing the path to destination <x,y>
	 */
	ArrayList fetchDirections(double x, double y){
			XmlFetcher fetcher = new XmlFetcher();
			
			String baseUrl = "http://maps.googleapis.com/maps/api/directions/xml?";
			
			// url of path
			String url = baseUrl + "origin=" + currentLatitude +","+ currentLongitude; 
			url += "&destination=" + x +","+ y; 
			url += "&units=metric&sensor=true";
			String xmlDirections = fetcher.fetchXml(url);
			
			Document xmlDoc = fetcher.parseXml(xmlDirections);
			xmlDoc.normalize();

			
			return parseDirectionSteps(xmlDoc);
	}
	
	/**
	 * @param xmlDoc - xml representing the steps to reach final destination	 
	 * @return - List of coordinates representing the nodes to destination
	 */
	public ArrayList parseDirectionSteps(Document xmlDoc){
		// Each step adds its start point, then its decoded polyline points, then its end point.
		// Adjacent entries therefore repeat where steps meet. With no step elements, the list is
		// empty.
		ArrayList steps = new ArrayList();
		
		NodeList stepNodes = xmlDoc.getElementsByTagName("step");

		if (stepNodes.getLength() > 0) {
				
			for (int x = 0; x < stepNodes.getLength(); x++) {
				// child nodes of the current "step"
				NodeList stepSubNodes = stepNodes.item(x).getChildNodes();
				
				// Get start and end location
				Double lat;
				Double lng;

				// start location latitude
				NodeList locationNodes = stepSubNodes.item(findChildIndex(stepSubNodes, "start_location")).getChildNodes();
				lat = Double.parseDouble(locationNodes.item(findChildIndex(locationNodes, "lat")).getTextContent());
				
				// start location longtitude 
				lng = Double.parseDouble(locationNodes.item(findChildIndex(locationNodes, "lng")).getTextContent());
				
				steps.add(new LatLng(lat, lng)); 
				
				// polyline (close up path)
				NodeList polylineNodes = stepSubNodes.item(findChildIndex(stepSubNodes, "polyline")).getChildNodes();
				ArrayList rawPoints = decodePolyline(polylineNodes.item(findChildIndex(polylineNodes, "points")).getTextContent());
				
				for (int y = 0; y < rawPoints.size();y++) {
					steps.add(new LatLng(((LatLng)rawPoints.get(y)).latitude, ((LatLng)rawPoints.get(y)).longitude));
				}
				
				// end location latitude
				locationNodes = stepSubNodes.item(findChildIndex(stepSubNodes, "end_location")).getChildNodes();
				lat = Double.parseDouble(locationNodes.item(findChildIndex(locationNodes, "lat")).getTextContent());
				
				// end location longtitude 
				lng = Double.parseDouble(locationNodes.item(findChildIndex(locationNodes, "lng")).getTextContent());
				
				steps.add(new LatLng(lat, lng)); 

				
			}
		}

		return steps;
	}

	
	/**
	 * @param encodedString - code to be decoded
	 * @return List of decoded points from the provided param
	 */
	private ArrayList decodePolyline(String encodedString) {
		// Encoded polyline format: each value is a run of 5-bit chunks. Each chunk is a char minus
		// 63, low chunk first, and 0x20 marks that more chunks follow.
		ArrayList path = new ArrayList();
		int index = 0;
		int length = encodedString.length();
		// Running totals. Each decoded value is a delta from the previous point, in units of 1e-5
		// degrees.
		int lat = 0; 
		int lng = 0; 
	
		while (index < length) {
			int sum = 0;
			int shift = 0;
			int nextByte = 0;
			
			// The string must hold complete lat/lng pairs. A truncated one makes charAt run past
			// the end and throw.
			do{
				nextByte = encodedString.charAt(index++) - 63;
				sum |= (nextByte & 0x1f) << shift;
				shift += 5;
			} while (nextByte >= 0x20);
			// The lowest bit is the sign. For example, sum 3 gives ~1 = -2, and sum 4 gives 2.
			int dLat = ((sum & 1) != 0 ? ~(sum >> 1) : (sum >> 1));
			lat += dLat;
	
			shift = 0;
			sum = 0;
	        do {
	            nextByte = encodedString.charAt(index++) - 63;
	            sum |= (nextByte & 0x1f) << shift;
	            shift += 5;
	        } while (nextByte >= 0x20);
	        int dLng = ((sum & 1) != 0 ? ~(sum >> 1) : (sum >> 1));
	        lng += dLng;

	        // Converts the totals to degrees. For example, lat 4605000 becomes 46.05.
	        LatLng position = new LatLng((double) lat / 1E5, ((double) lng) / 1E5);
	        path.add(position);
		}
		
		return path;
	}
	
	private void initLocation(){
		
		pharmacySync = new PharmacySync(this);
        pharmacySync.setProgressListener(this);
        
		Thread thread = new ZemljevidSyncThread(this);
        thread.start();		
	}
	
    /**
     * Views may only be touched on the UI thread, so the value is posted there.
     */
    @Override
	public void onProgress(int value){
    	// show progress on the UI thread
    	runOnUiThread(new ZemljevidStatusRunnable(this, value));    	
	}

	@Override
	public void onLocationChanged(Location location) {
		// Every update is saved in the fields, in the statics and in the "nastavitve" preferences.
		currentLatitude = location.getLatitude();
		currentLongitude = location.getLongitude();
		
		lastLatitude = location.getLatitude();
		lastLongitude = location.getLongitude();
		
		SharedPreferences prefs = this.getSharedPreferences("nastavitve", Context.MODE_PRIVATE);
		SettingsEditor editor = new SettingsEditor(prefs);
		
		editor.setLastLocation(currentLatitude, currentLongitude);
		
		// Loads only once the sync thread has started and before the first load. Later fixes just
		// update the stored position.
		if(locationStarted && !pharmaciesLoaded){
			loadNearbyPharmacies();
			
		}
	}
	
	@Override
	public void onConnected(Bundle dataBundle) { // request location updates
		locationClient.requestLocationUpdates(LOCATION_REQUEST, this);
    }
 
    @Override
	public void onDisconnected() {
	}
    
    @Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
		
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Taps on markers with no matching entry in markers do nothing.
		Pharmacy pharmacy = findPharmacy(marker.getTitle(), marker.getSnippet());
		if(pharmacy != null){
			 Intent i = new Intent();
		     i.setClass(Zemljevid.this, PodrobnoOLekarni.class);
		     // Send data about pharmacy
			 i.putExtra("zDolzina", pharmacy.getLongitude());
			 i.putExtra("zSirina", pharmacy.getLatitude());
			 i.putExtra("imeLekarne", pharmacy.getName());
			 // Both address extras carry the same getExtra value.
			 i.putExtra("celiNaslov", pharmacy.getExtra());
			 i.putExtra("strNaslovLekarne", pharmacy.getExtra());
			 i.putExtra("lekarna",-1);
			 
			 marker.hideInfoWindow();
		     Zemljevid.this.startActivity(i);
		}
	}

	/**
	 * finds and returns the Pharmacy based on the title, snippet provided. Returns null if nothing found
	 * @param title Title of the marker
	 * @param snippet Snippet of the marker
	 * @return the pharmacy which corresponds to the query. Returns null if no such pharmacy was found
	 */
	Pharmacy findPharmacy(String title, String snippet) {
		// Returns the first entry with equal name and extra. Rank is not compared, unlike in
		// isPharmacyShown. markers must be non-null here.
		int i = 0;
		for(i = 0; i < markers.size(); i++){
			if(((Pharmacy)markers.get(i)).getName().equals(title) && ((Pharmacy)markers.get(i)).getExtra().equals(snippet)){
				return (Pharmacy) markers.get(i);
			}
		}
		return null;	
	}

    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.zemljevid_menu, menu);
        return true;
    }
    
    /**
     * @param item - selected menu item
     * @return always true
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
			
        // Other items fall through and still return true.
        switch(item.getItemId()) {
			case R.id.navadniZemljevid:	{
				
		        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		    }
		        break;
			case R.id.satelitZemljevid: {
				
		        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		    }
		        break;
		}
        
       
       return true;
    }

	@Override
	protected void onPause() {
		super.onPause();

		if (locationClient != null) {
		    locationClient.disconnect();
		}
	}

	protected void openAllPharmacies() {
		Intent i = new Intent();
		i.setClass(this, VseLekarne.class);
		startActivity(i);
	}
	
    @Override
    protected void onResume() {
    	VelleDorGlobalniApp app = ((VelleDorGlobalniApp)getApplicationContext());
		// The selected pharmacy is consumed once and then cleared, so a later resume does not show it
		// again.
		if(app.getSelectedPharmacy() != null){
    		selectedPharmacy = app.getSelectedPharmacy();
    		showSelectedPharmacy();
    		app.setSelectedPharmacy(null);
    	}

    	// initLocation runs once, even across instances, until onDestroy clears the flag.
    	if(!Zemljevid.locationStarted){
    		
    		initLocation();
    		
    		locationStarted = true;	

    	}
    	
    	ensureLocationClient();
    	locationClient.connect();
    	super.onResume();   	
    }	
    
	protected void refreshAds() {

		ActivityTracker.finishAll();
	}
	
    @Override
	protected void onDestroy() {
    	tracker.startSession();
		ActivityTracker.unregister(this);
		// Lets the next instance start the sync thread again.
		locationStarted  = false;

		super.onDestroy();
	}
	
}
