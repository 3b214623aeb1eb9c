/*
 * Gson model of the transfer report: a status, remarks and the list of report rows under the JSON
 * key Data.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoneyReportIServeMoney {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<MoneyReportIServeData> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Returns null, not an empty list, when the reply has no Data key.
     */
    public List<MoneyReportIServeData> getData() {
        return data;
    }
}
