// Stand-in for Google Play services ConnectionCallbacks (obfuscated "c"), written for this project's callers.
package com.google.android.gms.common;

import android.os.Bundle;

public interface c {
	/** Connected. */
	void a(Bundle connectionHint);

	/** Disconnected. */
	void u_();
}
