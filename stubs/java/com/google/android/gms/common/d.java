// Stand-in for Google Play services OnConnectionFailedListener (obfuscated "d"), written for this project's callers.
package com.google.android.gms.common;

public interface d {
	void a(a result);
}
