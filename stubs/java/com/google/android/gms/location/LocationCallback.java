// Stand-in for fused location (play-services-location's client needs the Google Play services app,
// which this host lacks): updates come from Android's LocationManager (GPS provider).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
