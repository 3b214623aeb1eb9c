/*
 * Data block of the S-Paisa login reply. It holds the remaining remit limit, the balance and the
 * mobile number as strings, plus the saved beneficiaries as Parcelable Beneficiary objects that
 * can be handed to other Android components.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("RemitLimitAvailable")
    @Expose
    private String remitLimitAvailable;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("Mobileno")
    @Expose
    private String mobileno;
    /**
     * Null when the Beneficiary key is missing, and empty when the server sends an empty array.
     */
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> beneficiary;

    public String getRemitLimitAvailable() {
        return remitLimitAvailable;
    }

    public String getBalance() {
        return balance;
    }

    public String getMobileno() {
        return mobileno;
    }

    public List<Beneficiary> getBeneficiary() {
        return beneficiary;
    }
}
