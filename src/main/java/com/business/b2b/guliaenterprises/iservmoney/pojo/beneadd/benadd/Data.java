/*
 * Gson model of the Data object in the add-beneficiary reply: the registration code and
 * beneficiary id that are passed on to the OTP screen. A field stays null when its JSON key is
 * absent.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("RGCode")
    @Expose
    private String rGCode;
    @SerializedName("Beneid")
    @Expose
    private String beneid;

    public String getRGCode() {
        return rGCode;
    }

    public String getBeneid() {
        return beneid;
    }
}
