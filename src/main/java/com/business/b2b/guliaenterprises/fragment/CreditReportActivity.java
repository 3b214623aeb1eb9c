/*
 * A ReportFragment that fetches the credit history for the given credentials and draws it with
 * CreditAdapternew. request passes its two trailing arguments as empty strings, and adapter
 * returns null instead of an adapter when the reply has no Data list.
 */
package com.business.b2b.guliaenterprises.fragment;

import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.adapter.CreditAdapternew;
import com.business.b2b.guliaenterprises.fragment.history_fragments.ReportFragment;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.credit_summary_report.CreditReporttt;

import retrofit2.Call;

/**
 * Balance credited in transfers between the user and its users, with the balances before and after.
 */
public class CreditReportActivity extends ReportFragment<CreditReporttt> {

    @Override
    protected Call<CreditReporttt> request(ServiceCallApi api, String userName, String password) {
        return api.getCreditHistory(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(CreditReporttt body) {
        return body.getData() == null ? null : new CreditAdapternew(getActivity(), body.getData());
    }
}
