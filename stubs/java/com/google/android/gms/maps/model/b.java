// Stand-in for Google Maps Android API v2 BitmapDescriptorFactory (obfuscated "b"), written for this project's callers.
package com.google.android.gms.maps.model;

public final class b {
	private b() {
	}

	/** fromResource(resId) */
	public static a a(int resId) {
		return new a(resId);
	}
}
