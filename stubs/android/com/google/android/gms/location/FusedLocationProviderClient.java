package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /** The device's last known location, from GPS, else from the network; null when it has none. */
    public Task<Location> getLastLocation() {
        // Play services asks its fused provider and completes the task later; this stub reads
        // LocationManager at once.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return new Task<>(location);
    }
}
