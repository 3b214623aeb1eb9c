package com.google.android.gms.location;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Setters ignore their argument; Play services stores it.
     */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }
}
