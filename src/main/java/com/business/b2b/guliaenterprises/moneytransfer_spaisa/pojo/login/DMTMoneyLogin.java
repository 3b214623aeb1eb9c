/*
 * Top-level reply of the S-Paisa money-transfer login. It holds status, remarks, a response-status
 * string and a nested Data object from the same package with limit, balance, mobile number and
 * beneficiaries.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DMTMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    /**
     * Kept as a String, unlike the Integer codes in other replies, so compare it as text with
     * equals.
     */
    @SerializedName("ResponseStatus")
    @Expose
    private String responseStatus;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public Data getData() {
        return data;
    }
}
