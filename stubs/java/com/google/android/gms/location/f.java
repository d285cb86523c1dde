// Stand-in for Google Play services location LocationListener (obfuscated "f"), written for this project's callers.
package com.google.android.gms.location;

import android.location.Location;

public interface f {
	void a(Location location);
}
