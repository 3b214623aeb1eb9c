package com.business.b2b.guliaenterprises.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.HistoryAdapter;

/**
 * The reports, one tab each.
 */
public class HistoryActivity extends MainActivity {

    private static final String[] TITLES = {"Recharges", "Prepaid Billing", "Utility Billing", "Commission",
            "Prepaid Wallet", "Utility Wallet", "Prepaid Requests", "Utility Requests", "Disputes", "Search"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.bbps_activity_main, frameLayout);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        pager.setAdapter(new HistoryAdapter(getSupportFragmentManager(), TITLES.length));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }
}
