/*
 * startResolutionForResult does nothing here, unlike Play services, which opens the resolution
 * screen.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Nothing to resolve: the device's location settings are used as they are. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
