/*
 * Reply to a recharge call: status, remarks, a Data string and an Integer ResponseStatus.
 */
package com.business.b2b.guliaenterprises.pojo.recharge_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private String data;
    /**
     * An Integer here, while CheckUtilityBIll and DMTMoneyLogin keep ResponseStatus as a String,
     * so code handling these replies needs different checks. It is null when the key is absent.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getData() {
        return data;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }
}
