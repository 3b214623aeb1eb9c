/*
 * Payment-request report built on ReportFragment. It is also the base that the utility and
 * distributor reports extend, each overriding only request(), so a change to adapter() affects all
 * four.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest;

import android.support.v7.widget.RecyclerView;

import com.business.b2b.guliaenterprises.adapter.PaymentRequestHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.fragment.history_fragments.ReportFragment;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.payment_request_history.PaymentRequestHistory;

import retrofit2.Call;

/**
 * The payment requests the user sent for the prepaid wallet.
 */
public class RetailerPaymentRequestHistoryFragmentPrepaid extends ReportFragment<PaymentRequestHistory> {

    @Override
    protected Call<PaymentRequestHistory> request(ServiceCallApi api, String userName, String password) {
        // The two trailing empty strings are passed as given.
        return api.getpaymentRequestHistory(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(PaymentRequestHistory body) {
        // Null data gives a null adapter, which ReportFragment shows as the empty view.
        return body.getData() == null ? null : new PaymentRequestHistoryRecyclerAdapter(getActivity(), body.getData());
    }
}
