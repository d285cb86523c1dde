// Stand-in for Google Maps Android API v2 MarkerOptions, written for this project's callers.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	public BitmapDescriptor icon;
	public LatLng position;
	public String title;
	public String snippet;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}
}
