/*
 * Maps the history screen's tab positions to new fragments. In order they are order history,
 * prepaid and utility billing, commission report, the two wallet summaries, the retailer prepaid
 * and utility payment requests, dispute history and search by transaction id. The tab at index i
 * shows the fragment of case i, so reordering the cases reorders the content without touching any
 * tab labels. The count comes from the constructor, and only positions 0 to 9 produce a fragment.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.activities.BillingHistory_DistributorPrepaid;
import com.business.b2b.guliaenterprises.fragment.BillingHistory_DistributorUtility;
import com.business.b2b.guliaenterprises.fragment.WalletSummaryFragment_DistributorUtility;
import com.business.b2b.guliaenterprises.fragment.history_fragments.CommitionReportFragment;
import com.business.b2b.guliaenterprises.fragment.history_fragments.DisputeHistory;
import com.business.b2b.guliaenterprises.fragment.history_fragments.OrderHistory;
import com.business.b2b.guliaenterprises.fragment.history_fragments.SearchHistoryByTxnId;
import com.business.b2b.guliaenterprises.fragment.history_fragments.WalletSummaryFragment;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentUtility;

/**
 * Adapter for history tabs
 */

public class HistoryAdapter extends FragmentStatePagerAdapter {
    /**
     * Number of pages the pager will ask for. Values above 10 reach positions that have no case.
     */
    Integer numberOfTabs;

    public HistoryAdapter(FragmentManager fm, int NoofTabs) {
        super(fm);
        this.numberOfTabs = NoofTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Each case builds a new instance, for example position 6 gives
        // RetailerPaymentRequestHistoryFragmentPrepaid. Every class returned here must be a
        // Fragment subclass, including the one imported from the activities package.
        switch (position) {
            case 0:
                return new OrderHistory();
            case 1:
                return new BillingHistory_DistributorPrepaid();
            case 2:
                return new BillingHistory_DistributorUtility();
            case 3:
                return new CommitionReportFragment();
            case 4:
                return new WalletSummaryFragment();
            case 5:
                return new WalletSummaryFragment_DistributorUtility();
            case 6:
                return new RetailerPaymentRequestHistoryFragmentPrepaid();
            case 7:
                return new RetailerPaymentRequestHistoryFragmentUtility();
            case 8:
                return new DisputeHistory();
            case 9:
                return new SearchHistoryByTxnId();
        }

        // Reached for any position outside 0 to 9.
        return null;

    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
