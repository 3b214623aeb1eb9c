/*
 * Gson model of a fund-transfer reply with a status, remarks and a FundtransferData payload. Only
 * status and remarks have getters, so the payload is parsed but cannot be read from outside.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.fundtransferyes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FundTransferYesBank {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private FundtransferData data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
