/*
 * Supplies the pages of the distributor payment request history pager. Position 0 becomes a new
 * prepaid history fragment and position 1 a new utility history fragment. The number of pages is
 * whatever the caller passes to the constructor, while getItem only knows these two positions.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.fragment.history_fragments.distributor_paymentreqreport.DistributorPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.fragment.history_fragments.distributor_paymentreqreport.DistributorPaymentRequestHistoryFragmentUtility;

/**
 * to add prepaid and utility view pager in distributor payment request History
 */

public class DistributorPaymentReqestReportMainAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count from the caller. getCount unboxes it for every pager query.
     */
    Integer numberOfTabs;

    public DistributorPaymentReqestReportMainAdapter(FragmentManager fm, int NoofTabs) {
        super(fm);
        this.numberOfTabs = NoofTabs;
    }


    /**
     * Called by FragmentStatePagerAdapter only when a page has no saved state. A fresh fragment is
     * built each time, and any other position gets null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            DistributorPaymentRequestHistoryFragmentPrepaid ret_prepaid = new DistributorPaymentRequestHistoryFragmentPrepaid();
            return ret_prepaid;
        } else if (position == 1) {
            DistributorPaymentRequestHistoryFragmentUtility utility = new DistributorPaymentRequestHistoryFragmentUtility();
            return utility;
        }
        return null;
    }


    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
