package velleDor.namespace;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

import velleDor.namespace.core.AnalyticsTracker;

/**
 * This class represents Zacetna stran or the "Home" or Welcome screen. It asks the user to input some data regarding the gender and age intervals.
 */
public class ZacetnaStran extends Activity 
{

	ImageButton id_ibMoski;
	ImageButton id_ibZenska;
	
	Button id_btnDo17;
	Button id_btnOd18Do40;
	Button id_btnNad40;

	Button id_btnPotrdi;
	
	
	String screenName = "";
	boolean isMale = true;
	
/**
 * Static, so it holds for every instance in the same process and starts false again after a
 * process restart.
 */
private static boolean directoryCreated = false;
	
	//	This function automatically called from onResume
		private void createDataDirectory() {
				String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/velleDor.namespace/files/";
				File mDir = new File(path);
				
				try {
					// mkdirs() also returns false when the directory already exists, so "Ni
					// ustvarjen" is logged on every later run.
					if(mDir.mkdirs()) {
						//	Successfuly created directory
						Log.i("ZacetnaStran", "Direktorij ustvarjen");
					}
					else {
						//	Created can be fail for other reasons, too
						Log.i("ZacetnaStran", "Ni ustvarjen");
					}
					} catch (Exception e) {
						Log.i("napaka", e.toString());
					}
				
			}
	
	public void bindViews()
	{
		id_ibMoski = (ImageButton) findViewById(R.id.btnMoski);		
		id_ibZenska = (ImageButton) findViewById(R.id.btnZenska);	
		id_btnDo17 = (Button) findViewById(R.id.btnDo17);	
		id_btnOd18Do40 = (Button) findViewById(R.id.btnOD18Do40);	
		id_btnNad40 = (Button) findViewById(R.id.btnNad40);	
		id_btnPotrdi = (Button) findViewById(R.id.btnPotrdi);
		
		SpannableString ss = new SpannableString(getString(R.string.strZacetnaStranNoga));
        // The span covers characters 49 to 63 of the footer string. Any translation of
        // strZacetnaStranNoga must be at least 63 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        ss.setSpan(new ZacetnaStranTermsSpan(this), 49, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        TextView tv = (TextView) findViewById(R.id.txtNogaZacetnaStran);
        tv.setText(ss);
        // Without LinkMovementMethod the clickable span receives no taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public void bindListeners()
	{
		/*
		 * This event handler is called whenever the Male button is clicked.
		 * */
		id_ibMoski.setOnClickListener(new ZacetnaStranMaleClickListener(this));
		
		/*
		 * This event handler is called whenever the Female button is clicked.
		 * */
		id_ibZenska.setOnClickListener(new ZacetnaStranFemaleClickListener(this));
		
		/*
		 * This event handler is called whenever the Under 18 age interval is clicked.
		 * */
		id_btnDo17.setOnClickListener(new ZacetnaStranYoungClickListener(this));
		
		/*
		 * This event handler is called whenever the 18 to 40 years age interval is clicked.
		 * */
		id_btnOd18Do40.setOnClickListener(new ZacetnaStranMidAgeClickListener(this));

		/*
		 * This event handler is called whenever the Over 40 years interval button is clicked.
		 * */
		id_btnNad40.setOnClickListener(new ZacetnaStranOlderClickListener(this));
		
		/*
		 * This event handler is called whenever the Confirm button is clicked.
		 * */
		id_btnPotrdi.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * Tracks the selected gender and the screen name.
	 * */
	protected void trackScreens()
	{	AnalyticsTracker trk;
		// Two sessions are started: one for the gender, then one for screenName, which is empty
		// unless set elsewhere.
		if(isMale == true)
		{
			trk = new AnalyticsTracker(this, "moski");
			trk.startSession();		
		}
		else
		{
			trk = new AnalyticsTracker(this, "zenska");
			trk.startSession();
		}
		trk = new AnalyticsTracker(this, screenName);
		trk.startSession();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	//	No title of the window, set to portrait only 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.zacetna_stran);
		
		bindViews();
		bindListeners();
	}

	
			protected void onResume() {
				super.onResume();
				if (!directoryCreated) {
					createDataDirectory();
					// The flag is set whether or not creation succeeded, so the attempt happens
					// once per process.
					directoryCreated = true;	// So if the user decides to switch to another app before ending
											// this screen, no other directory is created
				}
				
			}
		}
