/*
 * Builds a tabbed report screen inside MainActivity's frameLayout. The "report" extra chooses both
 * the tab titles and the pager adapter, and the adapter's page count is always titles.length. The
 * tabs and the pager are linked both ways: swiping moves the tab indicator, and tapping a tab
 * moves the page.
 */
package com.business.b2b.guliaenterprises.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.AddAdapter;
import com.business.b2b.guliaenterprises.adapter.BillingReportMainAdapter;
import com.business.b2b.guliaenterprises.adapter.CreditDebitMainAdapter;
import com.business.b2b.guliaenterprises.adapter.DistributorPaymentReqestReportMainAdapter;
import com.business.b2b.guliaenterprises.adapter.HistoryAdapter;
import com.business.b2b.guliaenterprises.adapter.Retailer_payment_reqReportMainAdapter;

/**
 * A tab screen: the reports, one tab each, or the pages named by the extra "report" (users,
 * creditdebit, billing, distributor_requests, retailer_requests).
 */
public class HistoryActivity extends MainActivity {

    /**
     * The default ten tabs. Tab i and page i are linked only by position, so this order must
     * follow the order in which HistoryAdapter returns its pages.
     */
    private static final String[] TITLES = {"Recharges", "Prepaid Billing", "Utility Billing", "Commission",
            "Prepaid Wallet", "Utility Wallet", "Prepaid Requests", "Utility Requests", "Disputes", "Search"};
    /**
     * The two tabs used by billing, distributor_requests and retailer_requests, which keep this
     * default.
     */
    private static final String[] WALLETS = {"Prepaid", "Utility"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.bbps_activity_main, frameLayout);
        FragmentManager fm = getSupportFragmentManager();
        String[] titles = WALLETS;
        FragmentStatePagerAdapter adapter;
        // String.valueOf turns a missing extra into the text "null". That matches no case and
        // falls through to the default reports instead of throwing in the switch.
        switch (String.valueOf(getIntent().getStringExtra("report"))) {
            case "users":
                titles = new String[]{"Add User", "Users"};
                adapter = new AddAdapter(fm, titles.length);
                break;
            case "creditdebit":
                titles = new String[]{"Credit", "Debit"};
                adapter = new CreditDebitMainAdapter(fm, titles.length);
                break;
            case "billing":
                adapter = new BillingReportMainAdapter(fm, titles.length);
                break;
            case "distributor_requests":
                adapter = new DistributorPaymentReqestReportMainAdapter(fm, titles.length);
                break;
            case "retailer_requests":
                adapter = new Retailer_payment_reqReportMainAdapter(fm, titles.length);
                break;
            default:
                titles = TITLES;
                adapter = new HistoryAdapter(fm, titles.length);
        }
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Tabs are added in title order, so each title lines up with the adapter page at the same
        // index.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Scrollable mode lets the ten default titles fit on narrow screens.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
