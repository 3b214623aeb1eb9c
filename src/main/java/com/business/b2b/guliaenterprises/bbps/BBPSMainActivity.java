/*
 * Activity that places a three-tab screen inside the frame supplied by MainActivity. The tabs are
 * created first so that the adapter's page count equals the tab count. The pager and the tabs are
 * then linked both ways, and the caller can pick the opening page through the initialPos intent
 * extra.
 */
package com.business.b2b.guliaenterprises.bbps;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.activities.MainActivity;

public class BBPSMainActivity extends MainActivity{

    ViewPagerBBPSAdapter adapter;
    Context mContext;
    private ViewPager mPager;
    private TabLayout mTab_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout is inherited from MainActivity, and this screen's layout is inflated into
        // it. This must run before bindViews, which looks up tab_layout and pager inside it.
        getLayoutInflater().inflate(R.layout.bbps_activity_main, frameLayout);
        bindViews();
    }

    public void bindViews() {
        mContext = this;


        mTab_layout = findViewById(R.id.tab_layout);
        mPager = findViewById(R.id.pager);
        // Tab order must match the positions ViewPagerBBPSAdapter maps to fragments: 0 is bill
        // pay, 1 is register complaint and 2 is complaint status.
        mTab_layout.addTab(mTab_layout.newTab().setText("Bill Pay"));
        mTab_layout.addTab(mTab_layout.newTab().setText("Register Complaint"));
        mTab_layout.addTab(mTab_layout.newTab().setText("Complaint Status"));

        mTab_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);

        //Creating our pager adapter
        adapter = new ViewPagerBBPSAdapter(getSupportFragmentManager(), mTab_layout.getTabCount());

        //Adding adapter to pager
        mPager.setAdapter(adapter);

        //Starting position of ViewPager
        mPager.setCurrentItem(getIntent().getIntExtra("initialPos",0));

        //Adding onTabSelectedListener to swipe views
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTab_layout));
        // Pairs with the page-change listener above. Without it, tapping a tab would highlight
        // that tab but leave the pager on its old page.
        mTab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
