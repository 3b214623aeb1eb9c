/*
 * Reuses the MobileRecharge screen for postpaid bills, supplying only its title, the operator type
 * "4" and the call that fetches the postpaid operator list.
 */
package com.business.b2b.guliaenterprises.activities;

import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.operator.OperatorListServer;

import retrofit2.Call;

public class PostpaidRecharge extends MobileRecharge {

    @Override
    protected String getRechargeTitle() {
        return "Postpaid Bill Payment";
    }

    @Override
    protected String getOperatorType() {
        return "4";
    }

    @Override
    protected Call<OperatorListServer> getOperatorList(ServiceCallApi api) {
        return api.getpostpaidlist();
    }
}
