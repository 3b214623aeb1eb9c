/*
 * Shows the user's ledger, or billing, history in a list inside a fragment. As soon as its views
 * are bound, it requests the history from ServiceCallApi.getLedgerHistory with the stored user id
 * and password and empty from and to dates, while a modal progress dialog is shown. On a Success
 * status the returned rows are shown through UtilityOfflineHistoryRecyclerAdapter; in every other
 * case the empty view is shown.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.UtilityOfflineHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.billing_history.BillingHistorySummary;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.SimpleDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingHistory_DistributorPrepaid extends Fragment {
    Context mContext;
    private RecyclerView mRecyclerView;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;
    /**
     * Built again on each successful response, not reused, so every load replaces the whole list.
     */
    UtilityOfflineHistoryRecyclerAdapter walletHistoryRecyclerAdapter;
    private LinearLayoutManager mLayoutManager;

    ServiceCallApi service;
    PrefUtils prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.order_transaction_history, container, false);

        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // The context is taken from the host activity while the view is being created, and the
        // request callbacks and preference reads later rely on it.
        mContext = getActivity();
        mRegistrationProgressBar = (ProgressBar) view.findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) view.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mContext);
        // The inline progress bar is kept hidden because loading is shown through a modal
        // ProgressDialog instead.
        mRegistrationProgressBar.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mContext));
        // Both dates are passed as empty strings, so this first load sends no date range.
        getBillingHistory("", "");
    }


    private void getBillingHistory(String fromdate, String todate) {

        // Hides the soft keyboard before the blocking progress dialog appears.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<BillingHistorySummary> call = service.getLedgerHistory(
                prefs.getFromPrefs(mContext, "userid", ""), prefs.getFromPrefs(mContext, "password", ""), fromdate, todate);
        call.enqueue(new Callback<BillingHistorySummary>() {
            @Override
            public void onResponse(Call<BillingHistorySummary> call, Response<BillingHistorySummary> response) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                BillingHistorySummary ledgerResponse = response.body();
                // Both a missing body and a body with no data list lead to the empty view, and the
                // status is checked only after that.
                if (ledgerResponse != null && ledgerResponse.getData() != null) {
                    // The comparison is case-sensitive, so a status that is not spelled exactly
                    // Success is treated as no data.
                    if (ledgerResponse.getStatus().equals("Success")) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        walletHistoryRecyclerAdapter = new UtilityOfflineHistoryRecyclerAdapter(mContext, ledgerResponse.getData());
                        mRecyclerView.setAdapter(walletHistoryRecyclerAdapter);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmpty_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In this branch and in onFailure, only the empty view is made visible and the
                    // list's visibility is left as it was.
                    mEmpty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BillingHistorySummary> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                mEmpty_view.setVisibility(View.VISIBLE);
            }
        });
    }


}
