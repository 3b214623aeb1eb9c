/*
 * A ReportFragment for commission history. request fetches it for the given credentials with empty
 * last two arguments, and adapter wraps the reply's Data in a CommissionReportRecyclerAdapter, or
 * returns null when Data is absent.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.adapter.CommissionReportRecyclerAdapter;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.commission_history.Commision;

import retrofit2.Call;

public class CommitionReportFragment extends ReportFragment<Commision> {

    @Override
    protected Call<Commision> request(ServiceCallApi api, String userName, String password) {
        return api.getCommissionHistory(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(Commision body) {
        return body.getData() == null ? null : new CommissionReportRecyclerAdapter(getActivity(), body.getData());
    }
}
