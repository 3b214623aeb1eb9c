package com.google.android.gms.tasks;

import android.app.Activity;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        // Called synchronously here; Play services delivers via the main-thread executor.
        listener.onSuccess(result);
        return this;
    }
}
