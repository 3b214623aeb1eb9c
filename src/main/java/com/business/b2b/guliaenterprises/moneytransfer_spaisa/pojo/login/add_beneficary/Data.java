/*
 * Holds the single OTCRef string from the add-beneficiary reply, or null if the key is absent.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("OTCRef")
    @Expose
    private String oTCRef;

    public String getOTCRef() {
        return oTCRef;
    }
}
