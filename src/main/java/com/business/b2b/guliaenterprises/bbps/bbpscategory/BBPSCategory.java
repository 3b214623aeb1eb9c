/*
 * Gson reads a BBPS category reply into this class: the "Status" string and the "Data" list of
 * Category_Datum, whose toString gives each category's name.
 */
package com.business.b2b.guliaenterprises.bbps.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSCategory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<Category_Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Category_Datum> getData() {
        return data;
    }
}
