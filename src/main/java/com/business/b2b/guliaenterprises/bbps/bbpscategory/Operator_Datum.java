/*
 * One BBPS operator. getOurCode returns the JSON "OperatorCode", and toString returns
 * "OperatorName", so list widgets display the name while the item still carries the code.
 */
package com.business.b2b.guliaenterprises.bbps.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Operator_Datum {

    @SerializedName("OperatorCode")
    @Expose
    private String ourCode;
    @SerializedName("OperatorName")
    @Expose
    private String name;

    public String getOurCode() {
        return ourCode;
    }

    @Override
    public String toString() {
        return name;
    }
}
