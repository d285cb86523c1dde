// Stand-in for Google Maps Android API v2 OnInfoWindowClickListener (obfuscated "g"), written for this project's callers.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.d;

public interface g {
	void a(d marker);
}
