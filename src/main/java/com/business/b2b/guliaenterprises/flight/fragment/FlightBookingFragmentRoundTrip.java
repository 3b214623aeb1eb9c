/*
 * Fragment whose view is just the activity_flight_booking layout, which is the same layout the
 * one-way fragment inflates.
 */
package com.business.b2b.guliaenterprises.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.business.b2b.guliaenterprises.R;

public class FlightBookingFragmentRoundTrip extends Fragment {
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_flight_booking, container, false);
    }
}
