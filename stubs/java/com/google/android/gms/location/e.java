// Stand-in for Google Play services LocationClient (obfuscated "e"), written for this project's callers.
// Fixes come from Android's LocationManager (GPS and network providers); the newest last known fix is
// delivered first, posted to the main thread.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class e {
	private final Context context;
	private final c callbacks;
	private final d failures;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationManager manager;
	private LocationListener relay;

	public e(Context context, c callbacks, d failures) {
		this.context = context;
		this.callbacks = callbacks;
		this.failures = failures;
	}

	/** connect() */
	public void a() {
		callbacks.a(new Bundle());
	}

	/** disconnect() */
	public void b() {
		if (manager != null && relay != null)
			manager.removeUpdates(relay);
		relay = null;
	}

	/** requestLocationUpdates(request, listener) */
	public void a(LocationRequest request, final f target) {
		b();
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			failures.a(new com.google.android.gms.common.a());
			return;
		}
		final LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				target.a(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		relay = listener;
		Location last = null;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				manager.requestLocationUpdates(provider, request.interval, 0, listener, Looper.getMainLooper());
				Location known = manager.getLastKnownLocation(provider);
				if (known != null && (last == null || known.getTime() > last.getTime()))
					last = known;
			} catch (RuntimeException ex) {
				// provider missing or permission denied
			}
		}
		final Location fix = last;
		if (fix != null) {
			handler.post(new Runnable() {
				public void run() {
					if (relay == listener)
						target.a(fix);
				}
			});
		}
	}
}
