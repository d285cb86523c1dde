// Stand-in for Google Maps Android API v2 LatLng (obfuscated fields), written for this project's callers.
package com.google.android.gms.maps.model;

public final class LatLng {
	/** latitude */
	public final double a;
	/** longitude */
	public final double b;

	public LatLng(double latitude, double longitude) {
		a = latitude;
		b = longitude;
	}

	@Override
	public String toString() {
		return "LatLng(" + a + "," + b + ")";
	}
}
