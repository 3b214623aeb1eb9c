package com.google.android.gms.location;

import android.content.Intent;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class LocationSettingsStates {

    public static LocationSettingsStates fromIntent(Intent intent) {
        // Intent ignored; Play services reads the states from it.
        return new LocationSettingsStates();
    }
}
