/*
 * Gson model for a single city entry read from the CITY key. Its toString yields just the city
 * name, or null if the key was absent, so the object can be shown directly as text.
 */
package com.business.b2b.guliaenterprises.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankCityList {

    @SerializedName("CITY")
    @Expose
    private String cITY;

    /**
     * 
     * @return
     *     The cITY
     */
    public String getCITY() {
        return cITY;
    }

    /**
     * 
     * @param cITY
     *     The CITY
     */
    public void setCITY(String cITY) {
        this.cITY = cITY;
    }

    @Override
    public String toString() {
        return cITY;
    }

}
