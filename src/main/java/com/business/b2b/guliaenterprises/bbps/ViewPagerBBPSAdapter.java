/*
 * Pager adapter that builds a new fragment for each of three tab positions and reports the page
 * count it was given. Because it extends FragmentStatePagerAdapter, off-screen pages may be
 * destroyed and getItem called again to recreate them.
 */
package com.business.b2b.guliaenterprises.bbps;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerBBPSAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs;

    public ViewPagerBBPSAdapter(FragmentManager fm, int NumbOfTabs) {
        super(fm);
        this.NumbOfTabs = NumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return new BBPSBillPayFragment();
            case 1:
                return new BBPSRegisterComplain();
            case 2:
                return new BBPSComplainStatus();

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
