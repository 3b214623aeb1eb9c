/*
 * Supplies the pages of a two-tab credit/debit report pager. Position 0 becomes a new
 * CreditReportActivity fragment and position 1 a new DebitReportActivity fragment. The page count
 * is not tied to those two cases: it comes from the number passed to the constructor.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.fragment.CreditReportActivity;
import com.business.b2b.guliaenterprises.fragment.DebitReportActivity;

/**
 *to add credit and debit view pager
 */

public class CreditDebitMainAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab count given by the caller. It is stored boxed and unboxed in getCount, and getItem has
     * fragments for positions 0 and 1 only.
     */
    Integer numberOfTabs;

    public CreditDebitMainAdapter(FragmentManager fm, int NoofTabs) {
        super(fm);
        this.numberOfTabs = NoofTabs;
    }


    /**
     * Returns a new fragment on every call. FragmentStatePagerAdapter calls this only when it has
     * no saved state for that page.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            CreditReportActivity credit = new CreditReportActivity();
            return credit;
        } else if (position == 1) {
            DebitReportActivity debit = new DebitReportActivity();
            return debit;
        }

        return null;
    }


    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
