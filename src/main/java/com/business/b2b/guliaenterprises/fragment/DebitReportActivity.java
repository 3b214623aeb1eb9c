/*
 * Changes only the request, to the debit history. It inherits adapter, so debit rows use the same
 * CreditAdapternew layout and the same null result for a missing Data list.
 */
package com.business.b2b.guliaenterprises.fragment;

import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.credit_summary_report.CreditReporttt;

import retrofit2.Call;

/**
 * Balance debited in transfers between the user and its users, with the balances before and after.
 */
public class DebitReportActivity extends CreditReportActivity {

    @Override
    protected Call<CreditReporttt> request(ServiceCallApi api, String userName, String password) {
        return api.getDebitHistory(userName, password, "", "");
    }
}
