package com.google.android.gms.location;

import android.app.Activity;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class LocationServices {

    /**
     * A bare Object here; Play services makes it an Api.
     */
    public static final Object API = new Object();

    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
