/*
 * Adds nothing to DashboardAdapter; it only narrows the constructor to an ArrayList of TravelModel
 * tiles, which are bound and clicked like any other tile.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;

import com.business.b2b.guliaenterprises.model.TravelModel;

import java.util.ArrayList;

/**
 * The Dashboard's travel row: tiles like the others.
 */
public class TravelDashboardAdapter extends DashboardAdapter {

    public TravelDashboardAdapter(Context context, ArrayList<TravelModel> tiles, ItemClickEvent itemClickEvent) {
        super(context, tiles, itemClickEvent);
    }
}
