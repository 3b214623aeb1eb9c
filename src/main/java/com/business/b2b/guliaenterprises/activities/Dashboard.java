/*
 * Shows the app's home screen: a rotating banner strip, a news line fetched from the server, the
 * stored user name and user type, and three horizontal rows of service tiles that each open
 * another activity. onCreate inflates the layout into the inherited frame and calls bindView.
 * bindView wires the views, fills the three tile lists through getDataList, starts the news
 * request and attaches one adapter per row. Each row's click handler picks its target only by the
 * tapped position, so the order of the add calls in getDataList decides which screen each tile
 * opens. Back closes an open navigation drawer before leaving the screen.
 */
package com.business.b2b.guliaenterprises.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.CustomPagerAdapter;
import com.business.b2b.guliaenterprises.adapter.DashboardAdapter;
import com.business.b2b.guliaenterprises.adapter.OtherserviceListAdapter;
import com.business.b2b.guliaenterprises.adapter.TravelDashboardAdapter;
import com.business.b2b.guliaenterprises.bbps.BBPSMainActivity;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.iservmoney.MoneyLoginActivityIservmoney;
import com.business.b2b.guliaenterprises.model.TravelModel;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.MoneyLoginActivityYesBank;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.MoneyTransferLogin;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.product.ProductActivity;
import com.business.b2b.guliaenterprises.utils.Transction;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dashboard extends MainActivity {

    /**
     * Three horizontal tile rows: recharge and bill services, travel and bill-payment entries, and
     * money transfer plus gift cards.
     */
    private RecyclerView mRVtransactionList1, mRVtravelsandBooking, mRVotherList;
    /**
     * Holds the recharge row adapter at first, but bindView reassigns it to the other-services
     * adapter, so afterwards it refers to the third row only.
     */
    DashboardAdapter adapter;
    TravelDashboardAdapter Traveladapter;
    /**
     * Backing lists for the rows; they are filled once by getDataList and handed to the adapters,
     * and their item order is the position that the click handlers test.
     */
    ArrayList<Transction> transctionArrayList = new ArrayList<>();
    ArrayList<Transction> otherServiceList = new ArrayList<>();
    ArrayList<TravelModel> travelModels = new ArrayList<>();
    Context mContext;
    ImageView mimg1, mimgReport, img_payment_req;
    Toolbar toolbar;
    PrefUtils prefs;
    private TextView mTxtLastSeen, mTxtBalance;
    private TextView mTxtUserName, mTxtNews;
    AutoScrollViewPager mViewPager;
    OtherserviceListAdapter otherserviceAdapter;
    CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Banner images shown by the auto-scrolling pager; the offscreen page limit is derived from
     * the length of this array.
     */
    int[] mResources = {R.mipmap.banner1, R.mipmap.banner2, R.mipmap.banner3, R.mipmap.banner4};
    DashboardAdapter OtherServicsadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the dashboard into the frameLayout inherited from MainActivity, keeping the
        // parent's drawer and toolbar, and must run before bindView so that findViewById can reach
        // these views.
        getLayoutInflater().inflate(R.layout.activity_dashboard, frameLayout);
        bindView();
    }

    private void bindView() {
        mContext = this;
        // Despite the view names, the code puts the stored user name in TxtLastSeen and the user
        // type in TxtBalance.
        mTxtLastSeen = (TextView) findViewById(R.id.TxtLastSeen);
        mTxtBalance = (TextView) findViewById(R.id.TxtBalance);
        // The news text goes into the view with id TxtUserName; selecting it lets a TextView set
        // to marquee ellipsizing scroll its text.
        mTxtNews = (TextView) findViewById(R.id.TxtUserName);
        mTxtNews.setSelected(true);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        // With four banners the limit is 4 - 1 = 3, so every page stays built while the pager
        // rotates.
        mViewPager.setOffscreenPageLimit(mResources.length - 1);
        mCustomPagerAdapter = new CustomPagerAdapter(mContext, mResources);
        // Moves to the next banner every 2000 ms; with the border mode set to the parent, swipes
        // at the first or last page go to the enclosing view.
        mViewPager.setInterval(2000);
        mViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        mViewPager.startAutoScroll();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mimg1 = (ImageView) findViewById(R.id.img1);
        mimgReport = (ImageView) findViewById(R.id.imgReport);
        img_payment_req = (ImageView) findViewById(R.id.img_payment_req);

        mimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mintent = new Intent(mContext, InternalWalletTransfer.class);
                startActivity(mintent);
            }
        });
        mimgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HistoryActivity.class);
                startActivity(intent);
            }
        });
        img_payment_req.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mintent = new Intent(mContext, Payment_Request.class);
                startActivity(mintent);
            }
        });
        // Both labels read from stored preferences and fall back to an empty string when the key
        // is missing.
        mTxtLastSeen.setText(prefs.getFromPrefs(mContext, "username", ""));
        mTxtBalance.setText(prefs.getFromPrefs(mContext, "usertype", ""));
        mRVtransactionList1 = (RecyclerView) findViewById(R.id.RVtransactionList1);
        mRVtravelsandBooking = (RecyclerView) findViewById(R.id.RVTravelsandBooking);
        mRVotherList = (RecyclerView) findViewById(R.id.RVOtherList);
        // Fills the lists before the adapters are built and attached, so the adapters start with
        // their full contents and no change notification is needed.
        getDataList();
        // Starts the news request now; its reply arrives later and only updates mTxtNews.
        callNewsAPI();
        adapter = new DashboardAdapter(mContext, transctionArrayList, new DashboardAdapter.ItemClickEvent() {
            @Override
            public void clikc(int position) {
                // Positions 0 to 6 follow the recharge list order: Mobile, Datacard, DTH,
                // Postpaid, Electricity, Insurance, Gas. Mobile passes operator id 1 and Postpaid
                // passes operator id 4 to their screens.
                if (position == 0) {
                    Intent intent = new Intent(Dashboard.this, MobileRecharge.class);
                    intent.putExtra("OperatorId", "1");
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(Dashboard.this, DatacardRecharge.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(Dashboard.this, DTHRecharge.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(Dashboard.this, PostpaidRecharge.class);
                    intent.putExtra("OperatorId", "4");
                    startActivity(intent);
                } else if (position == 4) {
                    startActivity(new Intent(Dashboard.this, Electricity.class));
                } else if (position == 5) {
                    startActivity(new Intent(Dashboard.this, InsuranceActivity.class));
                } else if (position == 6) {
                    startActivity(new Intent(Dashboard.this, GasActivity.class));
                }
            }
        });
        LinearLayoutManager transactionManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRVtransactionList1.setLayoutManager(transactionManager);
        mRVtransactionList1.setAdapter(adapter);

        Traveladapter = new TravelDashboardAdapter(mContext, travelModels, new TravelDashboardAdapter.ItemClickEvent() {
            @Override
            public void clikc(int position) {
                // The travel list is added as Flight, Bus, BBPS, Utility, Hotel, so position 0
                // (Flight) and position 4 (Hotel) open nothing. Only Bus, BBPS and Utility start
                // an activity.
                if (position == 0) {

                } else if (position == 1) {
                    startActivity(new Intent(mContext, BusMainActivity.class));
                } else if (position == 2) {
                    Intent mintent = new Intent(mContext, BBPSMainActivity.class);
                    startActivity(mintent);
                } else if (position == 3) {
                    Intent mintent = new Intent(mContext, UtilityOfflineRecharge.class);
                    startActivity(mintent);
                }
            }
        });

        LinearLayoutManager travelManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        mRVtravelsandBooking.setLayoutManager(travelManager);
        mRVtravelsandBooking.setAdapter(Traveladapter);


        adapter = new DashboardAdapter(mContext, otherServiceList, new DashboardAdapter.ItemClickEvent() {
            @Override
            public void clikc(int position) {
                // Positions follow the other-services order: 0 Money Transfer, 1 Money Transfer2,
                // 2 Money Transfer3, 3 Gifts Cards. Each of the three transfer entries opens its
                // own login screen and passes operator id 1.
                if (position == 0) {

                    Intent intent = new Intent(Dashboard.this, MoneyTransferLogin.class);
                    intent.putExtra("OperatorId", "1");
                    startActivity(intent);

                } else if (position == 1) {

                    Intent intent = new Intent(Dashboard.this, MoneyLoginActivityYesBank.class);
                    intent.putExtra("OperatorId", "1");
                    startActivity(intent);

                } else if (position == 2) {

                    Intent intent = new Intent(Dashboard.this, MoneyLoginActivityIservmoney.class);
                    intent.putExtra("OperatorId", "1");
                    startActivity(intent);

                } else if (position == 3) {
                    Intent intent = new Intent(Dashboard.this, ProductActivity.class);
                    startActivity(intent);

                }
            }
        });


        LinearLayoutManager otherManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        mRVotherList.setLayoutManager(otherManager);
        // The recharge adapter stays attached to its own row even though the field now points to
        // this one.
        mRVotherList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open start-side drawer first and leaves the activity only when no
        // drawer is open.
        DrawerLayout mdrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mdrawer.isDrawerOpen(Gravity.START)) {
            mdrawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    private void getDataList() {
        // Each tile gets an icon resource and a label set through setStatus.
        Transction recharge1 = new Transction();
        recharge1.setImageID(R.drawable.mobile);
        recharge1.setStatus("Mobile");
        Transction recharge2 = new Transction();
        recharge2.setImageID(R.drawable.datacard);
        recharge2.setStatus("Datacard");
        Transction recharge3 = new Transction();
        recharge3.setImageID(R.drawable.dth);
        recharge3.setStatus("DTH");
        Transction recharge4 = new Transction();
        recharge4.setImageID(R.drawable.postpaid);
        recharge4.setStatus("Postpaid");
        Transction recharge5 = new Transction();
        recharge5.setImageID(R.drawable.electricity);
        recharge5.setStatus("Electricity");
        Transction recharge6 = new Transction();
        recharge6.setImageID(R.drawable.insurance);
        recharge6.setStatus("Insurance");

        Transction recharge7 = new Transction();
        recharge7.setImageID(R.drawable.gas_vector);
        recharge7.setStatus("Gas");

        TravelModel travel1 = new TravelModel();
        travel1.setImageID(R.drawable.bus);
        travel1.setStatus("Bus");
        TravelModel travel2 = new TravelModel();
        travel2.setImageID(R.drawable.flight);
        travel2.setStatus("Flight");
        TravelModel travel3 = new TravelModel();
        travel3.setImageID(R.drawable.bbps);
        travel3.setStatus("BBPS");
        TravelModel travel4 = new TravelModel();
        travel4.setImageID(R.drawable.utility_offline);
        travel4.setStatus("Utility");
        TravelModel travel5 = new TravelModel();
        travel5.setImageID(R.drawable.hotel);
        travel5.setStatus("Hotel");

        Transction other2 = new Transction();
        other2.setImageID(R.drawable.money_transfer);
        other2.setStatus("Money Transfer");
        Transction other3 = new Transction();
        other3.setImageID(R.drawable.softwares);
        other3.setStatus("Money Transfer2");
        Transction other4 = new Transction();
        other4.setImageID(R.drawable.gift_voucher);
        other4.setStatus("Money Transfer3");
        Transction other5 = new Transction();
        other5.setImageID(R.drawable.gift_voucher);
        other5.setStatus("Gifts Cards");

        // Four other-service tiles; other4 and other5 share the gift voucher icon but carry
        // different labels.
        otherServiceList.add(other2);
        otherServiceList.add(other3);
        otherServiceList.add(other4);
        otherServiceList.add(other5);
        transctionArrayList.add(recharge1);
        transctionArrayList.add(recharge2);
        transctionArrayList.add(recharge3);
        transctionArrayList.add(recharge4);
        transctionArrayList.add(recharge5);
        transctionArrayList.add(recharge6);
        transctionArrayList.add(recharge7);

        // travel2 (Flight) is added before travel1 (Bus); the travel click handler's positions
        // depend on this order.
        travelModels.add(travel2);
        travelModels.add(travel1);
        travelModels.add(travel3);
        travelModels.add(travel4);
        travelModels.add(travel5);

    }

    private void callNewsAPI() {
        // Builds the API client and asks for news using the stored user id and password, each
        // defaulting to an empty string.
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = api.getNews(
                prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""));
        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so the TextView can be updated directly.
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // body() is null for a non-successful HTTP response, and in that case the news
                // text is left unchanged.
                RechargeResponse news = response.body();
                if (news != null) {
                    mTxtNews.setText(news.getData());
                }
            }

            // A network failure is ignored, so the news view keeps whatever text it already had.
            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {

            }
        });

    }
}
