/*
 * Bank details reply: a status string plus a list of BankData accounts. The list is null rather
 * than empty when the Data key is missing.
 */
package com.business.b2b.guliaenterprises.pojo.bank_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetails {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<BankData> data;

    public String getStatus() {
        return status;
    }

    public List<BankData> getData() {
        return data;
    }
}
