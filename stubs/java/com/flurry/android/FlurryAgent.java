// Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent), written for this project's callers.
// It is a no-op: nothing is recorded or sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void setUserId(String userId) {
	}

	public static void onPageView() {
	}

	public static void onStartSession(Context context) {
	}
}
