/*
 * Utility-wallet version of the user's payment-request report; it inherits the adapter and layout
 * from the prepaid report and uses the utility call instead.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments.retailer_payrequest;

import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.payment_request_history.PaymentRequestHistory;

import retrofit2.Call;

/**
 * The payment requests the user sent for the utility wallet.
 */
public class RetailerPaymentRequestHistoryFragmentUtility extends RetailerPaymentRequestHistoryFragmentPrepaid {

    @Override
    protected Call<PaymentRequestHistory> request(ServiceCallApi api, String userName, String password) {
        return api.getpaymentRequestHistoryutility(userName, password, "", "");
    }
}
