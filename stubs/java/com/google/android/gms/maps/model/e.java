// Stand-in for Google Maps Android API v2 Polyline (obfuscated "e"), written for this project's callers.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c;

public final class e {
	private final c map;
	public final PolylineOptions options;

	public e(c map, PolylineOptions options) {
		this.map = map;
		this.options = options;
	}

	/** remove() */
	public void a() {
		map.remove(this);
	}
}
