/*
 * Shows an info screen whose button opens PogojiUporabe. The activity is its own click listener
 * and checks the view id, so any other view routed to it does nothing.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.tracking.ActivityTracker;

public class OAplikaciji extends Activity  implements View.OnClickListener{

	private ActionBar actionBar;
	private Button termsButton;
	private AnalyticsTracker screenTracker;
	
	@Override
	public void onClick(View v) {

		
		if(v.getId() == R.id.cmdOAplikacijiPogojiUporabe)
		{
		Intent myIntent = new Intent();
        myIntent.setClass(this,PogojiUporabe.class);
        startActivity(myIntent);
		}
	

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// The window feature request comes before setContentView, as Android requires.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			setContentView(R.layout.o_aplikaciji);

	
      

        termsButton=(Button)this.findViewById(R.id.cmdOAplikacijiPogojiUporabe);
        termsButton.setOnClickListener(this);
        screenTracker=new AnalyticsTracker(this,"oAplikaciji");
        
        // The action bar is set up after setContentView, since findViewById needs the inflated
        // layout.
        actionBar=(ActionBar) this.findViewById(R.id.actionBarOAplikaciji);
        actionBar.hideZdravila();
        actionBar.hideZemljevid();
        actionBar.setDomovClickListener(new OAplikacijiActionClickListener(this));

		ActivityTracker.register(this);


	}
	  @Override 
	    protected void onDestroy()
	    {
        ActivityTracker.unregister(this);
	    	screenTracker.startSession();
	    	super.onDestroy();
	    }

}
