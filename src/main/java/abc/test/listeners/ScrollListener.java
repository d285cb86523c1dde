/*
 * Declares one callback, and passes the scrolling view along so that one listener can serve
 * several views.
 */
package abc.test.listeners;

import app.test.ObservableScrollView;

/**
 * Told when an ObservableScrollView scrolls.
 */
public interface ScrollListener {
	void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
}
