/*
 * Supplies the pages of the retailer payment request history pager. Position 0 becomes a new
 * prepaid history fragment and position 1 a new utility history fragment. The page count is the
 * number passed to the constructor, while only these two positions have fragments.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentUtility;

/**
 * to add prepaid and utility view pager in retailer payment request History
 */

public class Retailer_payment_reqReportMainAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab count from the caller. getCount unboxes it every time the pager asks.
     */
    Integer numberOfTabs;

    public Retailer_payment_reqReportMainAdapter(FragmentManager fm, int NoofTabs) {
        super(fm);
        this.numberOfTabs = NoofTabs;
    }


    /**
     * Builds a new fragment whenever the pager has no saved state for a page. Any position other
     * than 0 or 1 gets null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            RetailerPaymentRequestHistoryFragmentPrepaid ret_prepaid = new RetailerPaymentRequestHistoryFragmentPrepaid();
            return ret_prepaid;
        } else if (position == 1) {
            RetailerPaymentRequestHistoryFragmentUtility utility = new RetailerPaymentRequestHistoryFragmentUtility();
            return utility;
        }

        return null;
    }


    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
