/*
 * The base activity for the main screens. onCreate sets the shared drawer layout and exposes
 * frameLayout, so subclasses must call super.onCreate before inflating into it. A local receiver
 * for "BalanceRefresh" reruns getUserBalance; it is registered in onCreate and unregistered in
 * onDestroy, and recharge and transfer screens broadcast that action after a reply.
 * downlineUserTypes decides both whether the drawer's downline group is shown and which user types
 * AddUsertoService offers.
 */
package com.business.b2b.guliaenterprises.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.balance.GetBalance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base screen of the app's main areas: a toolbar, the navigation drawer with the user's name
 * and both wallet balances, and frameLayout, into which each subclass inflates its own layout.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * The content area subclasses inflate into; it is null until this class's onCreate has run.
     */
    protected FrameLayout frameLayout;
    private DrawerLayout mDrawerLayout;
    private TextView mTxtUserName, mTxtMainBalance, mTxtUtilityBalance;

    /**
     * Reloads both balances whenever any screen broadcasts "BalanceRefresh" while this activity
     * exists.
     */
    private final BroadcastReceiver mBalanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getUserBalance();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The downline group is visible only when an array resource exists for the stored
        // usertype.
        navigationView.getMenu().setGroupVisible(R.id.nav_group_downline, downlineUserTypes(this) != 0);
        View header = navigationView.getHeaderView(0);
        mTxtUserName = (TextView) header.findViewById(R.id.txtNavUserName);
        mTxtMainBalance = (TextView) header.findViewById(R.id.txtMainBalance);
        mTxtUtilityBalance = (TextView) header.findViewById(R.id.txtUtilityBalance);
        mTxtUserName.setText(PrefUtils.getFromPrefs(this, "username", ""));

        // Registered before the first fetch, so a refresh broadcast arriving during startup is not
        // lost.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBalanceReceiver, new IntentFilter("BalanceRefresh"));
        getUserBalance();
    }

    /**
     * The array of user types the signed-in user may create, named after its own type (ZBP, AD, MD),
     * or 0 for a user without a downline.
     */
    static int downlineUserTypes(Context context) {
        // getIdentifier returns 0 when no array has that name. Callers treat 0 as "no downline":
        // onCreate hides the drawer group and AddUsertoService shows an empty type list.
        return context.getResources().getIdentifier(PrefUtils.getFromPrefs(context, "usertype", ""), "array", context.getPackageName());
    }

    @Override
    protected void onDestroy() {
        // Unregistered here to match the registration in onCreate; otherwise the
        // LocalBroadcastManager would keep calling into a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBalanceReceiver);
        super.onDestroy();
    }

    /**
     * Fetches both wallet balances with the stored credentials and writes them into the drawer
     * header.
     */
    private void getUserBalance() {
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<GetBalance> call = api.getUserBalance(PrefUtils.getFromPrefs(this, "username", ""),
                PrefUtils.getFromPrefs(this, "password", ""));
        call.enqueue(new Callback<GetBalance>() {
            @Override
            public void onResponse(Call<GetBalance> call, Response<GetBalance> response) {
                GetBalance balance = response.body();
                // A missing body or data leaves the previously shown balances in place.
                if (balance != null && balance.getData() != null) {
                    // getMainBalance fills the prepaid line and getMainBalancetwo fills the
                    // utility line, each through its format string.
                    mTxtMainBalance.setText(getString(R.string.prepaid_balance, balance.getData().getMainBalance()));
                    mTxtUtilityBalance.setText(getString(R.string.utility_balance, balance.getData().getMainBalancetwo()));
                }
            }

            // A failed call leaves the header unchanged.
            @Override
            public void onFailure(Call<GetBalance> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items without a case here still reach the drawer close below.
        switch (item.getItemId()) {
            case R.id.nav_add_scheme:
                startActivity(new Intent(this, AddScheme.class));
                break;
            case R.id.nav_users:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("report", "users"));
                break;
            case R.id.nav_credit_debit:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("report", "creditdebit"));
                break;
            case R.id.nav_billing_report:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("report", "billing"));
                break;
            case R.id.nav_distributor_requests:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("report", "distributor_requests"));
                break;
            case R.id.nav_retailer_requests:
                startActivity(new Intent(this, HistoryActivity.class).putExtra("report", "retailer_requests"));
                break;
        }
        // Returning true marks the tapped item as handled, so it is shown as selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
