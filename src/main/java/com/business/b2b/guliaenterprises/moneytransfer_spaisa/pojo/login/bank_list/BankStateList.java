/*
 * One entry of a bank state list, holding only the string read from the JSON key STATE.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankStateList {

    @SerializedName("STATE")
    @Expose
    private String sTATE;

    public String getSTATE() {
        return sTATE;
    }
}
