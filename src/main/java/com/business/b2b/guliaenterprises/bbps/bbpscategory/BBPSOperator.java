/*
 * Gson reads a BBPS operator reply into this class: the "Status" string and a "Data" list of
 * Operator_Datum, each holding an operator code and a name.
 */
package com.business.b2b.guliaenterprises.bbps.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSOperator {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<Operator_Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Operator_Datum> getData() {
        return data;
    }
}
