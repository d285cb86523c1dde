/*
 * Keeps navigation inside the same WebView by loading each requested URL there.
 */
package velleDor.namespace.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client ki ostane znotraj odprtega browserja
 */
public class InternalWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True marks the load as handled here.
		return true;
	}
}
