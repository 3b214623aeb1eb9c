/*
 * A ReportFragment for dispute history. request fetches it for the given credentials with empty
 * last two arguments, and adapter wraps the reply's Data in a DisputesHistoryRecyclerAdapter, or
 * returns null when Data is absent.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.adapter.DisputesHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.dispute_history.DisputesHistory;

import retrofit2.Call;

public class DisputeHistory extends ReportFragment<DisputesHistory> {

    @Override
    protected Call<DisputesHistory> request(ServiceCallApi api, String userName, String password) {
        return api.getdisputeReport(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(DisputesHistory body) {
        return body.getData() == null ? null : new DisputesHistoryRecyclerAdapter(getActivity(), body.getData());
    }
}
