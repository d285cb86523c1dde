/*
 * Keeps link loads inside the same WebView and hides lekarna.progressBar once a load finishes that
 * a redirect did not interrupt.
 */
package velleDor.namespace.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LekarnaWebViewClient extends WebViewClient 
{
	private boolean pageFinished;
	private boolean urlOverridden = false;
	final SpletnaLekarna lekarna;

	LekarnaWebViewClient(SpletnaLekarna lekarna)
	{
		super();
		this.lekarna = lekarna;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) 
	{
		if(!urlOverridden)
			pageFinished = true;
		
		if (!pageFinished || urlOverridden)
			urlOverridden = false;
		else
			lekarna.progressBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading (WebView view, String url)
	{
		// A load starting before the page finished counts as a redirect: its finish only clears
		// urlOverridden, and the bar hides on the next finish.
		if(!pageFinished)
			urlOverridden = true;

		pageFinished = false;
		view.loadUrl(url);
		return true;
	}
}
