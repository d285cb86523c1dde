/*
 * Shows a web page whose URL is read from the application object, in a WebView with JavaScript,
 * overview mode and a wide viewport, under an action bar with its home button wired to a listener.
 * After loading starts, the stored URL is cleared on the app, so a URL set there is shown once.
 */
package velleDor.namespace;

import app.test.ActionBar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Toast;

import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.core.InternalWebViewClient;
import velleDor.namespace.tracking.ActivityTracker;

public class PrikaziSpletnoStran extends Activity {
	private AnalyticsTracker tracker;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.spletna_stran_lekarne);
		
		VelleDorGlobalniApp app = (VelleDorGlobalniApp)this.getApplicationContext();
		String url = app.getWebPageUrl();
		
		ActivityTracker.register(this);
		
		WebView spletnaStran = (WebView) findViewById(R.id.predogledLekarne);
		spletnaStran.getSettings().setJavaScriptEnabled(true);
		spletnaStran.getSettings().setLoadWithOverviewMode(true);
		spletnaStran.getSettings().setUseWideViewPort(true);
		spletnaStran.setWebViewClient(new InternalWebViewClient());
	
		try {
			spletnaStran.loadUrl(url);
		} catch(Exception ex) { ex.printStackTrace();
			Toast.makeText(getApplicationContext(), this.getString(R.string.errSpletneStraniNiBiloMogoceNaloziti), Toast.LENGTH_LONG).show();
		}
		
		ActionBar actionBar = (ActionBar)findViewById(R.id.aBarPredogledSpletne);
		actionBar.hideZdravila();
		actionBar.hideZemljevid();
		actionBar.setDomovClickListener(new PrikaziSpletnoStranActionClickListener(this));

		// Reads the URL again for the tracker label, which works only because it runs before the
		// stored URL is cleared.
		tracker=new AnalyticsTracker(this,"predogledSpletneStrani;URL="+app.getWebPageUrl());
		
		// After this, later reads get null until a new URL is set.
		app.setWebPageUrl(null);
    }
	
	@Override
	protected void onDestroy() {
		tracker.startSession();
		
		ActivityTracker.unregister(this);
		super.onDestroy();
	}
}
