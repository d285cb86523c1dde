// Stand-in for Google Maps Android API v2 InfoWindowAdapter (obfuscated "f"), written for this project's callers.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.d;

public interface f {
	/** getInfoWindow(marker): the whole window, or null for the default frame */
	View a(d marker);

	/** getInfoContents(marker) */
	View b(d marker);
}
