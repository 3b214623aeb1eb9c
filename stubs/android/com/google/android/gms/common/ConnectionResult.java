package com.google.android.gms.common;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
