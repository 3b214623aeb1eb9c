/*
 * Wallet history tab: fetches the wallet summary and lists its data rows with CreditAdapternew.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.adapter.CreditAdapternew;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.wallet_history.WalletSummary;

import retrofit2.Call;

/**
 * The prepaid wallet's credits and debits, with the balance before and after each.
 */
public class WalletSummaryFragment extends ReportFragment<WalletSummary> {

    @Override
    protected Call<WalletSummary> request(ServiceCallApi api, String userName, String password) {
        return api.getWalletHistory(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(WalletSummary body) {
        // Returning null for missing data makes ReportFragment show the empty view rather than an
        // empty list.
        return body.getData() == null ? null : new CreditAdapternew(getActivity(), body.getData());
    }
}
