package com.google.android.gms.tasks;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
