/*
 * Shows the money-transfer history for the mobile number saved in preferences. bindViews sets up
 * the toolbar and a vertical list with dividers, then calls getMoneyHistory straight away. On a
 * "Success" status it builds an adapter from the response's transaction details and beneficiary
 * list. Any other outcome shows a message dialog and leaves the list without an adapter.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.adapter.SPaisaMoneyHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history.SPaisaMoneyHistory;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history.TransDetail;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyHistory extends AppCompatActivity {
    Context mContext;
    Toolbar toolbar;
    ServiceCallApi_MoneyTransfer serviceCallApi;
    private ProgressBar mRegistrationProgressBar;
    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    private LinearLayoutManager mLayoutManager;
    PrefUtils prefUtils;
    List<Beneficiary> beneficiary = new ArrayList<>();
    private List<TransDetail> transDetails = new ArrayList<>();
    SPaisaMoneyHistoryRecyclerAdapter sPaisaMoneyHistoryRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        bindViews();
    }

    private void bindViews() {
        // Application context, used for preference reads and passed to the adapter. Dialogs use
        // MoneyHistory.this instead, because they need an activity window.
        mContext = getApplicationContext();

        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("History");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRegistrationProgressBar = findViewById(R.id.registrationProgressBar);
        mMy_recycler_view = findViewById(R.id.my_recycler_view);
        mEmpty_view = findViewById(R.id.empty_view);
        mLayoutManager = new LinearLayoutManager(this);
        // The inline progress bar stays hidden; loading is shown by the ProgressDialog in
        // getMoneyHistory instead.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));
        getMoneyHistory();
    }

    private void getMoneyHistory() {
        ApplicationConstant.hideKeypad(MoneyHistory.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyHistory.this);
        pDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://transfer-host.example/api/");
        serviceCallApi = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApi_MoneyTransfer.class);
        // The request is asynchronous, and Retrofit runs its callbacks on the main thread, so they
        // can set the adapter and show dialogs directly.
        serviceCallApi.getMoneyHistory("API_USER_ID", "API_PASSWORD", PrefUtils.getFromPrefs(mContext, "mobile", "")).enqueue(new Callback<SPaisaMoneyHistory>() {
            @Override
            public void onResponse(Call<SPaisaMoneyHistory> call, Response<SPaisaMoneyHistory> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                SPaisaMoneyHistory spaisaMoneyHistory = response.body();
                if (spaisaMoneyHistory == null) {
                    ApplicationConstant.DisplayMessageDialog(MoneyHistory.this, "Failed", response.message());
                    return;
                }
                if (spaisaMoneyHistory.getStatus().equals("Success")) {
                    // The adapter receives both the application context and this activity, plus
                    // the transaction details and beneficiary list from the response data. The
                    // list shows nothing until this adapter is set.
                    sPaisaMoneyHistoryRecyclerAdapter = new SPaisaMoneyHistoryRecyclerAdapter(mContext, spaisaMoneyHistory.getData().getTransDetails(), MoneyHistory.this, spaisaMoneyHistory.getData().getBeneficiary());
                    mMy_recycler_view.setAdapter(sPaisaMoneyHistoryRecyclerAdapter);
                } else {

                    // A non-success status keeps the list empty and shows the server's remarks.
                    ApplicationConstant.DisplayMessageDialog(MoneyHistory.this, "Failed", spaisaMoneyHistory.getRemarks());
                }
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<SPaisaMoneyHistory> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(MoneyHistory.this, "Failure", t.getMessage());
            }
        });
    }
}
