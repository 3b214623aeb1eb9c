/*
 * Data block of the S-Paisa history reply, pairing a list of TransDetail transactions with a list
 * of beneficiaries. It reuses the Parcelable Beneficiary from the login package, so the same type
 * flows through both replies.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history;

import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("TransDetails")
    @Expose
    private List<TransDetail> transDetails;
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary;

    public List<TransDetail> getTransDetails() {
        return transDetails;
    }

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }
}
