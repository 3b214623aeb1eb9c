/*
 * Holds one state name, which Gson reads from the JSON key "STATE" and getSTATE returns.
 */
package com.business.b2b.guliaenterprises.bank_list;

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
