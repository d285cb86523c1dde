/*
 * Shows a web page, whose address comes from a string resource, inside a WebView with JavaScript
 * and wide-viewport settings. Before loading, it checks for an active network; without one it
 * shows a toast, hides the progress bar and loads nothing. The screen registers with
 * ActivityTracker in onCreate and unregisters in onDestroy.
 */
package velleDor.namespace.fragments;

import app.test.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import velleDor.namespace.R;
import velleDor.namespace.core.AnalyticsTracker;
import velleDor.namespace.tracking.ActivityTracker;

public class SpletnaLekarna extends Activity {

	// <editor-fold desc="Variabla">
	ProgressBar progressBar;
	/**
	 * Set to this activity in onCreate. isOnline reads it, so isOnline must only be called after
	 * that.
	 */
	private Context context;
	
	/**
	 * Created during field initialization with a reference to this activity, before onCreate runs.
	 */
	private WebViewClient webClient = new LekarnaWebViewClient(this);
	
	private ActionBar actionBar;
	private AnalyticsTracker tracker;
	
	// </editor-fold>

	// <editor-fold desc="Metode">
	
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			return true;
		}
		return false;
	}
	
	private Activity getActivity(){
		return this;
	}
	
	// </editor-fold>

	// <editor-fold desc="Lifecycle">
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		context = getActivity();

		setContentView(R.layout.spletna_lekarna);
		tracker = new AnalyticsTracker(context, "SpletnaLekarna");
		
		this.actionBar = (ActionBar) findViewById(R.id.aBar);
		this.actionBar.setDomovClickListener(new SpletnaLekarnaExitListener(this));
		
		WebView webView = (WebView) findViewById(R.id.webSpletnaLekarna);

		progressBar = (ProgressBar) findViewById(R.id.progressSpletnaLekarna);
		if (!isOnline()) {
			Toast.makeText(context, getString(R.string.errNoInternet),
					Toast.LENGTH_LONG).show();
			progressBar.setVisibility(ProgressBar.INVISIBLE);
		} else {

			// Settings are applied before loadUrl so the first page uses them. Overview mode
			// together with the wide viewport fits the page width to the screen.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);

			webView.setWebViewClient(webClient);
			webView.loadUrl(getString(R.string.spletnaLekarnaURL));
		}
		
		ActivityTracker.register(this);

	}

	@Override
	public void onDestroy() {
		// Called before unregistering and before super.onDestroy(), the same order of work as in
		// SeznamOpozoril except for the tracker call placement.
		tracker.startSession();
		ActivityTracker.unregister(this);
		super.onDestroy();
	};

	@Override
	public void onSaveInstanceState(Bundle instanceState) {
		super.onSaveInstanceState(instanceState);
	}
	// </editor-fold>
}
