// Stand-in for Google Maps Android API v2 Marker (obfuscated "d"), written for this project's callers.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.c;

public final class d {
	private final c map;
	public final MarkerOptions options;

	public d(c map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	/** getPosition() */
	public LatLng a() {
		return options.position;
	}

	/** getTitle() */
	public String b() {
		return options.title;
	}

	/** getSnippet() */
	public String c() {
		return options.snippet;
	}

	/** hideInfoWindow() */
	public void e() {
		if (f())
			map.showInfoWindow(null);
	}

	/** isInfoWindowShown() */
	public boolean f() {
		return map.getShownMarker() == this;
	}
}
