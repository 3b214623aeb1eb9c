/*
 * Distributor's utility-wallet payment-request report. It extends the prepaid retailer report and
 * changes only the call.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments.distributor_paymentreqreport;

import com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest.RetailerPaymentRequestHistoryFragmentPrepaid;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.payment_request_history.PaymentRequestHistory;

import retrofit2.Call;

/**
 * The utility wallet payment requests the distributor's users sent it.
 */
public class DistributorPaymentRequestHistoryFragmentUtility extends RetailerPaymentRequestHistoryFragmentPrepaid {

    @Override
    protected Call<PaymentRequestHistory> request(ServiceCallApi api, String userName, String password) {
        // The inherited adapter() reads this answer, so it must keep the PaymentRequestHistory
        // shape.
        return api.distributorgetpaymentRequestHistoryutility(userName, password, "", "");
    }
}
