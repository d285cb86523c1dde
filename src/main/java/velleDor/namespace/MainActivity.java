/*
 * Runs the home screen: it shows a set of feature icons, each opening another part of the app
 * through its own click listener, and shows a promotional banner when one can be fetched. onCreate
 * binds the views first and then the listeners, so every field is set before a listener is
 * attached, and it counts this launch in the shared preferences. onResume starts the banner
 * request once per process. The reply arrives in onBannerLoaded, which starts an image load that
 * reports to onImageLoaded, and only that last step makes the banner visible and clickable.
 */
package velleDor.namespace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.Settings;
import velleDor.namespace.core.SettingsEditor;
import velleDor.namespace.images.ImageListener;
import velleDor.namespace.images.ImageLoader;
import velleDor.namespace.storage.BannerListener;
import velleDor.namespace.storage.BannerTask;
import velleDor.namespace.tracking.ActivityTracker;

public class MainActivity extends Activity  implements BannerListener,ImageListener {
	/**
	 * Each icon pairs with the layout of the same feature below. Both are looked up in bindViews
	 * and must be set before bindClickListeners runs, or setOnClickListener would throw a
	 * NullPointerException.
	 */
	private ImageView reminderIcon,
    savingsIcon,
    calorieIcon,
    weatherIcon,
    menstrualIcon,
    itmIcon,
    pharmacyIcon,
    onlinePharmacyIcon,
    settingsIcon,
    adImage;

	private LinearLayout reminderLayout,
    savingsLayout,
    calorieLayout,
    weatherLayout,
    menstrualLayout,
    itmLayout,
    pharmacyLayout,
    onlinePharmacyLayout,
    settingsLayout;

	
	
	 /**
	  * Static, so it lasts as long as the process, not this activity. Once it is set, later
	  * instances of this screen and later resumes skip the banner request.
	  */
	 private static boolean bannerLoaded=false;
  /**
   * Set in onBannerLoaded from the banner reply. It stays null until a reply with a non-zero
   * status and both values present arrives.
   */
  String bannerLink;
  private AnalyticsTracker screenTracker;
  
  
  /**
   * Needs setContentView to have run first; findViewById returns null for an id that is not in the
   * inflated layout.
   */
  private void bindViews()
  {
	  savingsIcon=(ImageView)findViewById(R.id.prihrani); 
	    reminderIcon=(ImageView)findViewById(R.id.opomnik);
	    pharmacyIcon=(ImageView)findViewById(R.id.lekarne); 
	      menstrualIcon=(ImageView)findViewById(R.id.menstrualniKoledar);
	      calorieIcon=(ImageView)findViewById(R.id.stevecKalorij);
	    itmIcon=(ImageView)findViewById(R.id.itm);
	    weatherIcon=(ImageView)findViewById(R.id.vreme);
	    onlinePharmacyIcon=(ImageView)findViewById(R.id.spletnaLekarna);
	    settingsIcon=(ImageView)findViewById(R.id.nastavitve);
	    adImage=(ImageView)findViewById(R.id.reklamaImage);
	    savingsLayout=(LinearLayout)findViewById(R.id.prihraniLinear); 
	    reminderLayout=(LinearLayout)findViewById(R.id.opomnikLinear);
	    pharmacyLayout=(LinearLayout)findViewById(R.id.lekarneLinear); 
	      menstrualLayout=(LinearLayout)findViewById(R.id.menstrualniKoledarLinear);
	    calorieLayout=(LinearLayout)findViewById(R.id.stevecKalorijLinear);
	    itmLayout=(LinearLayout)findViewById(R.id.itmLinear);
	    weatherLayout=(LinearLayout)findViewById(R.id.vremeLinear);
	    onlinePharmacyLayout=(LinearLayout)findViewById(R.id.spletnaLekarnaLinear);
	    settingsLayout=(LinearLayout)findViewById(R.id.nastavitveLinear);
	    
		
  }
  
 // each icon shares one listener with its surrounding layout
 private void bindClickListeners()
  {
	  OpenSavingsClickListener savingsListener=new OpenSavingsClickListener(this);
	  savingsIcon.setOnClickListener(savingsListener);
	   savingsLayout.setOnClickListener(savingsListener);
	    OpenReminderListClickListener reminderListener=new OpenReminderListClickListener(this);
	    reminderIcon.setOnClickListener(reminderListener);
	    reminderLayout.setOnClickListener(reminderListener);
	    OpenMapClickListener mapListener=new OpenMapClickListener(this);
	    pharmacyIcon.setOnClickListener(mapListener);
	    pharmacyLayout.setOnClickListener(mapListener);
	    OpenCycleCalendarClickListener cycleListener=new OpenCycleCalendarClickListener(this);
	    menstrualIcon.setOnClickListener(cycleListener);
	    menstrualLayout.setOnClickListener(cycleListener);
	    OpenCaloriesClickListener caloriesListener=new OpenCaloriesClickListener(this);
	    calorieIcon.setOnClickListener(caloriesListener);
	    calorieLayout.setOnClickListener(caloriesListener);
	    OpenMealsClickListener mealsListener=new OpenMealsClickListener(this);
	    itmIcon.setOnClickListener(mealsListener);
	    itmLayout.setOnClickListener(mealsListener);
	    OpenWeatherClickListener weatherListener=new OpenWeatherClickListener(this);
	    weatherIcon.setOnClickListener(weatherListener);
	    weatherLayout.setOnClickListener(weatherListener);
	    OpenOnlinePharmacyClickListener onlinePharmacyListener=new OpenOnlinePharmacyClickListener(this);
	    onlinePharmacyIcon.setOnClickListener(onlinePharmacyListener);
	    onlinePharmacyLayout.setOnClickListener(onlinePharmacyListener);
	    OpenSettingsClickListener settingsListener=new OpenSettingsClickListener(this);
	    settingsIcon.setOnClickListener(settingsListener);
	    settingsLayout.setOnClickListener(settingsListener);
  }
  
  
  /**
   * This activity is registered as the listener before execute, so the reply is delivered to
   * onBannerLoaded.
   */
  private void loadBanner()
  {
	 BannerTask task=new BannerTask();
	  task.setListener(this);
	  task.execute("http://promocija.healthapp.example/mobile/index/banner1");
  }
  
  
  	@Override
	public void onBannerLoaded(int status,String image,String link) {
		
		// All three checks must pass. A status of 0 or a missing image or link leaves the banner
		// hidden and bannerLink unchanged. For example, status 1 with both strings present stores
		// the link and starts the image load.
		if(status!=0 && image!=null && link!=null)
		{
			bannerLink=link;
			// The loader reports back through onImageLoaded, which is where the banner is shown.
			ImageLoader loader=new ImageLoader(this);
			loader.setListener(this);
			loader.displayImage(image, adImage);
	
		}

	}
  	
  	@Override
  	public void onImageLoaded(ImageView view, boolean success) {
  		// On failure nothing changes: the banner keeps the visibility the layout gave it and gets
  		// no click listener.
  		if(success)
  		{
  			adImage.setVisibility(View.VISIBLE);
  			adImage.setOnClickListener(new OpenWebPageClickListener(this));
      		
  		}
  		
  	}
  	
  	 /**
  	  * Starts the given activity class with an explicit intent; a null argument does nothing.
  	  */
  	 protected void openScreen(Class screen)
     {
    	 if(screen!=null)
    	 {   		 
    		 Intent intent = new Intent();
             intent.setClass(this,screen);
             startActivity(intent);
    	 }

     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is caught and logged at info level, and the steps after the
        // failing one are skipped.
        try
        {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
        // Nastavitve reads and writes the same preferences file. The launch counter is read,
        // incremented by one and written back, so a stored 3 becomes 4.
        SharedPreferences appPrefs=getSharedPreferences(
                "nastavitve",Context.MODE_PRIVATE);
    		Settings settings=new Settings(appPrefs);
    		SettingsEditor editor=new SettingsEditor(appPrefs);
    		editor.setAppOpened(settings.getAppOpened()+1);
    		screenTracker=new AnalyticsTracker(this,"main");
        
        // Views first, then listeners, because bindClickListeners uses the fields that bindViews
        // fills.
        bindViews();
    bindClickListeners();
    ActivityTracker.register(this);


        }
        catch(Exception err)
        {
            Log.i("ERR","" + err.toString());
        }



    }


    //nalozi meni
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
    
    @Override 
    protected void onDestroy()
    {
    	screenTracker.startSession();
        // Pairs with the register call in onCreate.
        ActivityTracker.unregister(this);

    	super.onDestroy();
    }

    //izbira posameznega gumba v meniju
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ids other than these two cases match no branch, and the method still returns true.
        switch (item.getItemId()) {
            case R.id.menu_settings:
                Intent myIntent = new Intent();
                myIntent.setClass(this,Nastavitve.class);
                startActivity(myIntent);

                break;
            case R.id.menu_info:
                Intent oAplikaciji = new Intent();
                oAplikaciji.setClass(this,OAplikaciji.class);
                startActivity(oAplikaciji);
                break;
        }

        return true;
    }
    
    @Override 
    protected void onPause()
    {
    	try
    	{
        super.onPause();

    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    @Override
    protected void onResume()
    {
    	try
    	{
       super.onResume();
       // The flag is checked and set before loadBanner is called, so a later onResume in the same
       // process skips the request even if the first one failed.
       if (!bannerLoaded) 
       {
       bannerLoaded=true;
       loadBanner();
       }
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    	try
    	{
        super.onSaveInstanceState(outState);

    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }



}
