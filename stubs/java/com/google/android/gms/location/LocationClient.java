// Stand-in for Google Play services LocationClient, written for this project's callers.
// Fixes come from Android's LocationManager (GPS and network providers); the newest last known fix is
// delivered first, posted to the main thread.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient {
	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener failures;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationManager manager;
	private android.location.LocationListener relay;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failures) {
		this.context = context;
		this.callbacks = callbacks;
		this.failures = failures;
	}

	public void connect() {
		callbacks.onConnected(new Bundle());
	}

	public void disconnect() {
		if (manager != null && relay != null)
			manager.removeUpdates(relay);
		relay = null;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener target) {
		disconnect();
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			failures.onConnectionFailed(new ConnectionResult());
			return;
		}
		final android.location.LocationListener listener = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				target.onLocationChanged(location);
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
						target.onLocationChanged(fix);
				}
			});
		}
	}
}
