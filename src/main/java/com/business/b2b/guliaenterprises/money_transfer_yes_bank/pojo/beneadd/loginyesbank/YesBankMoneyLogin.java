/*
 * Top-level reply of the Yes Bank money-transfer login call. It carries a status string, remarks
 * text, a numeric response code and the nested Data object with sender details and beneficiaries.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YesBankMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Boxed Integer rather than int, so a missing ResponseCode key yields null. Unboxing that null
     * in a comparison such as == 1 throws NullPointerException.
     */
    @SerializedName("ResponseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public Data getData() {
        return data;
    }
}
