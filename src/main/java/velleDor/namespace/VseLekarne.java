package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Pharmacy;
import velleDor.namespace.storage.PharmacyStore;
import velleDor.namespace.tracking.ActivityTracker;

/**
 * Lists all the pharmacies - general or duty.
 */
public class VseLekarne extends Activity 
implements OnClickListener, OnItemClickListener
{

	ListView id_lstViewLekarne;
	/**
	 * Each element is a HashMap keyed "ime" and "naslov", the same keys the adapter maps to the
	 * row text views.
	 */
	ArrayList prikazLekarn = new ArrayList();

	Button id_btnSplosneLekarne;
	Button id_btnDezurneLekarne;
	ActionBar id_abSeznamLekarn;
	
	private AnalyticsTracker trk;

	Vector lekarne;
	
	/*
	 * Send bind all IDs to local references
	 * */
	private void bindViews()
	{
		trk = new AnalyticsTracker(this, "seznamLekarn");
		id_btnSplosneLekarne = (Button) findViewById(R.id.cmdSplosneLekarne);		
		id_btnSplosneLekarne.setOnClickListener(VseLekarne.this);
		
		id_btnDezurneLekarne = (Button) findViewById(R.id.cmdDezurneLekarne);	
		id_btnDezurneLekarne.setOnClickListener(VseLekarne.this);
		
		id_abSeznamLekarn = (ActionBar) findViewById(R.id.aBarSeznamLekarn);
		id_abSeznamLekarn.setDomovClickListener(new VseLekarneActionClickListener(this));
				
		id_abSeznamLekarn.hideZdravila();
		id_abSeznamLekarn.hideZemljevid();
	}
	
	
	/**
	 * true shows every loaded pharmacy, false only those where isOpen() is true. Each call builds
	 * a new list and a new adapter, so the previous contents are discarded.
	 */
	@SuppressWarnings("unchecked")
	private void showPharmacies(boolean toggle)
	{
		HashMap element;
		if(toggle == true)
		{
			prikazLekarn.clear();
			prikazLekarn = null;
			prikazLekarn = new ArrayList();
			for(int i = 0; i < lekarne.size(); i++)
			{
				element = new HashMap();

				//	Add the pharmacy name to the element 
				element.put("ime",((Pharmacy)lekarne.get(i)).getName());
				//	Address 
				element.put("naslov",((Pharmacy)lekarne.get(i)).getAddress());
				prikazLekarn.add(element);
			}
			
		}
		else if(toggle == false)
		{
			prikazLekarn.clear();
			prikazLekarn = null;
			prikazLekarn = new ArrayList();
			for(int i = 0; i < lekarne.size(); i++)
			{
				if(((Pharmacy)lekarne.get(i)).isOpen() == true)
				{
					element = new HashMap();
					element.put("ime",((Pharmacy)lekarne.get(i)).getName());
					element.put("naslov",((Pharmacy)lekarne.get(i)).getAddress());
					prikazLekarn.add(element);
				}
			}
		}

		// The key array and the id array are matched by position: "ime" goes to txtImeLekarne and
		// "naslov" to txtNaslovLekarne.
		SimpleAdapter sa = new SimpleAdapter
		(
				this,
				prikazLekarn,
				R.layout.elementi_lekarne,
				new String[] {"ime","naslov"},
				new int[] {R.id.txtImeLekarne,R.id.txtNaslovLekarne}
		);
		
		id_lstViewLekarne.setAdapter(sa);
	}

	/*
	 * Finds the pharmacies based on the map's current position and search radius.
	 * */
	private void loadPharmacies()
	{
		//	Initialize pharmacy store for querying
		PharmacyStore lekarnaStore = new PharmacyStore(this);
		lekarnaStore.open();
		// The query uses the static position and radius held by Zemljevid at the moment this runs.
		lekarne = lekarnaStore.findAll(Zemljevid.lastLatitude,Zemljevid.lastLongitude);
		//	Now close
		lekarnaStore.close();
		//	Sort the pharmacies 
		Collections.sort(lekarne);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case (R.id.cmdSplosneLekarne):
			//	Align both buttons; 
			id_btnSplosneLekarne.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi_oznacen);
			id_btnDezurneLekarne.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni);
			// Show all pharmacies
			showPharmacies(true);
			break;
		case (R.id.cmdDezurneLekarne):
			//	Align buttons to be visually logical
			id_btnDezurneLekarne.setBackgroundResource(R.drawable.zacetna_stran_gumb_desni_oznacen);
			id_btnSplosneLekarne.setBackgroundResource(R.drawable.zacetna_stran_gumb_levi);
			
			//	Show only duty pharmacies			
			showPharmacies(false);
			break;
		}	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		//	This screen only works in portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public void onCreate(Bundle savedInstanceState)
	{	//	Do the parent's thing...
		super.onCreate(savedInstanceState);
		//	No title 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.seznam_lekarne);
		//	Change the rotation mode of this screen to portrait only
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//	Allow this activity to monitor the global end-signal
		ActivityTracker.register(this);
		

		//	Start binding the views 
		bindViews();
		
		lekarne = new Vector();
		// Any exception while loading or showing is swallowed. The list can then stay empty and
		// have no item listener.
		try
		{
			
			id_lstViewLekarne = (ListView) findViewById(R.id.lvSeznamLekarn);
			//	Load the pharmacies from the database
			loadPharmacies();
			//	Show all pharmacies
				showPharmacies(true);
			//	Add a on-click listeners to all items on this Listview
			id_lstViewLekarne.setOnItemClickListener(this);
		}
		catch(Exception e){}
	}

	
	@Override
	protected void onDestroy() {
		trk.startSession();
		//	Super onDestroy
		super.onDestroy();
		ActivityTracker.unregister(this);
	}

	
	/**
	 * The event listener for clicking a view in the list - pharmacy names 
	 * */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		//	Retrieve the HashMap reference from list item and get the address from it
		HashMap element = (HashMap)parent.getItemAtPosition(position);
		String addressString = (String)element.get("naslov");
		String nameString = (String)element.get("ime");
		Intent i = new Intent();
		// position is the row in the list as shown. With the duty filter on, this is not the index
		// into lekarne.
		i.putExtra("lekarna", position);
		i.putExtra("strNaslovLekarne", addressString);
		i.putExtra("strImeLekarne",nameString);
		i.setClass(this, PodrobnoOLekarni.class);
		startActivity(i);
	}	
}
