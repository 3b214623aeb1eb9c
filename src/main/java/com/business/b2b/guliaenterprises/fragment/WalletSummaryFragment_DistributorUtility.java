/*
 * Keeps everything from WalletSummaryFragment and replaces only the request, which fetches the
 * utility wallet's history with empty strings as its last two arguments; rows are drawn exactly as
 * in the base summary.
 */
package com.business.b2b.guliaenterprises.fragment;

import com.business.b2b.guliaenterprises.fragment.history_fragments.WalletSummaryFragment;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.wallet_history.WalletSummary;

import retrofit2.Call;

/**
 * The utility wallet's credits and debits, with the balance before and after each.
 */
public class WalletSummaryFragment_DistributorUtility extends WalletSummaryFragment {

    @Override
    protected Call<WalletSummary> request(ServiceCallApi api, String userName, String password) {
        return api.getWalletHistoryutility(userName, password, "", "");
    }
}
