// Stand-in for fused location (play-services-location's client needs the Google Play services app,
// which this host lacks): updates come from Android's LocationManager (GPS provider).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public Location getLastLocation() {
        return locations.get(locations.size() - 1);
    }
}
