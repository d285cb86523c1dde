// Stand-in for Google Maps Android API v2 BitmapDescriptor, written for this project's callers.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	/** drawable resource id of the image */
	public final int resId;

	BitmapDescriptor(int resId) {
		this.resId = resId;
	}
}
