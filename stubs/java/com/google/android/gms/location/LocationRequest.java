// Stand-in for Google Play services LocationRequest (obfuscated members), written for this project's callers.
package com.google.android.gms.location;

public final class LocationRequest {
	long interval = 60000;
	long fastestInterval;
	int priority = 102;

	/** create() */
	public static LocationRequest a() {
		return new LocationRequest();
	}

	/** setInterval(millis) */
	public LocationRequest a(long millis) {
		interval = millis;
		return this;
	}

	/** setFastestInterval(millis) */
	public LocationRequest b(long millis) {
		fastestInterval = millis;
		return this;
	}

	/** setPriority(priority) */
	public LocationRequest a(int priority) {
		this.priority = priority;
		return this;
	}
}
