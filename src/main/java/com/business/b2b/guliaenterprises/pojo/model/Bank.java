/*
 * Bank entry with an id, a name and an IFSC code. toString returns only the name, while the id and
 * the IFSC code are read through getters.
 */
package com.business.b2b.guliaenterprises.pojo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bank {

    @SerializedName("BankId")
    @Expose
    private String bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("IfscCode")
    @Expose
    private String ifscCode;

    public String getBankId() {
        return bankId;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
