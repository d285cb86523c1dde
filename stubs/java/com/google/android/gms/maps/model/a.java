// Stand-in for Google Maps Android API v2 BitmapDescriptor (obfuscated "a"), written for this project's callers.
package com.google.android.gms.maps.model;

public final class a {
	/** drawable resource id of the image */
	public final int resId;

	a(int resId) {
		this.resId = resId;
	}
}
