// Stand-in for Google Maps Android API v2 CameraPosition (obfuscated fields), written for this project's callers.
package com.google.android.gms.maps.model;

public final class CameraPosition {
	/** target */
	public final LatLng a;
	/** zoom */
	public final float b;
	/** tilt */
	public final float c;
	/** bearing */
	public final float d;

	public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
		a = target;
		b = zoom;
		c = tilt;
		d = bearing;
	}
}
