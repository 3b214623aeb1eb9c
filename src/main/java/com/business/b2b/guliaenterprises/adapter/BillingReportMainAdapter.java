/*
 * Supplies the billing report pager's pages: position 0 builds BillingHistory_DistributorPrepaid
 * and position 1 BillingHistory_DistributorUtility. The tab count comes from the caller and is
 * returned unchanged by getCount.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.activities.BillingHistory_DistributorPrepaid;
import com.business.b2b.guliaenterprises.fragment.BillingHistory_DistributorUtility;

public class BillingReportMainAdapter extends FragmentStatePagerAdapter {

    Integer numberOfTabs;

    public BillingReportMainAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are created fresh on each request, and the pager restores their saved state
        // when a page comes back into range.
        if (position == 0)
        {
            return new BillingHistory_DistributorPrepaid();
        }
        else if (position == 1)
        {
            return new BillingHistory_DistributorUtility();
        }
        else
        {
            return null;
        }
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
