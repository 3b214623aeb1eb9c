/*
 * One bank account entry with an id, a bank name and an account number. Only the id has a getter,
 * so the name and number reach callers only through toString.
 */
package com.business.b2b.guliaenterprises.pojo.bank_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankData {

    @SerializedName("BankId")
    @Expose
    private String bankId;
    @SerializedName("BankName")
    @Expose
    private String bankName;
    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    public String getBankId() {
        return bankId;
    }

    @Override
    public String toString() {
        // For example, bank name X and account 99 give "X - 99". A null field prints as null.
        return bankName + " - " + accountNo;
    }
}
