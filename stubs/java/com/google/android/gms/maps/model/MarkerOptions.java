// Stand-in for Google Maps Android API v2 MarkerOptions (obfuscated members), written for this project's callers.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	public a icon;
	public LatLng position;
	public String title;
	public String snippet;

	public MarkerOptions a(a icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions a(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions a(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions b(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
