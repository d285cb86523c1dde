/*
 * Wraps Flurry analytics: the constructor initializes the agent when a context is given, then sets
 * the session id as user id and logs a page view; startSession opens a Flurry session.
 */
package velleDor.namespace.core;

import android.content.Context;

import com.flurry.android.FlurryAgent;

public class AnalyticsTracker {
	private Context context;
	private String sessionId;
	private boolean enabled;

	public AnalyticsTracker(final Context context, final String sessionId) {
		this.context = context;
		this.sessionId = sessionId;

		enabled = true;

		if (isEnabled()) {
			// Konfiguracija
			if (context != null) {
				FlurryAgent.init(context, "YOUR_FLURRY_API_KEY");
			}
			FlurryAgent.setUserId(sessionId);
			FlurryAgent.onPageView();
		}
	}

	/**
	 * Metoda, ki zacne sejo.
	 */
	public void startSession() {
		// Needs a non-null context, like the constructor's init call.
		if (isEnabled() && context != null) {
			FlurryAgent.onStartSession(context);
		}

	}

	public boolean isEnabled() {
		return enabled;
	}

}
