/*
 * Billing history reply that reuses RechargeHistoryData for its rows. Each bill row therefore has
 * the same shape as a recharge history entry: transaction id, number, operator, amount, status and
 * date.
 */
package com.business.b2b.guliaenterprises.pojo.billing_history;

import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistoryData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingHistorySummary {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<RechargeHistoryData> data;

    public String getStatus() {
        return status;
    }

    public List<RechargeHistoryData> getData() {
        return data;
    }
}
