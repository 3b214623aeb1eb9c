package com.google.android.gms.location;

/*
 * Stand-in for the Google Play services class of this name (the Play services app behind the client
 * library is a device service that Robolectric does not have). Only what the app calls.
 */
public class LocationSettingsRequest {

    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        /**
         * Empty request; Play services keeps what the builder was given.
         */
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
