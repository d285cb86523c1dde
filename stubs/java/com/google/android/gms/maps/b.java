// Stand-in for Google Maps Android API v2 CameraUpdateFactory (obfuscated "b"), written for this project's callers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class b {
	private b() {
	}

	/** newCameraPosition(position) */
	public static CameraUpdate a(CameraPosition position) {
		return new CameraUpdate(position);
	}
}
