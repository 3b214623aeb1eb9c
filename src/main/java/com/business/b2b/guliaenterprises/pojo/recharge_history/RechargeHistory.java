/*
 * Recharge history reply with status, remarks and a list of RechargeHistoryData rows.
 * BillingHistorySummary uses the same row type, so this shape serves both histories.
 */
package com.business.b2b.guliaenterprises.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<RechargeHistoryData> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<RechargeHistoryData> getData() {
        return data;
    }
}
