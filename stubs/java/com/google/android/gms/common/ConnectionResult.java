// Stand-in for Google Play services ConnectionResult, written for this project's callers.
package com.google.android.gms.common;

public class ConnectionResult {
}
