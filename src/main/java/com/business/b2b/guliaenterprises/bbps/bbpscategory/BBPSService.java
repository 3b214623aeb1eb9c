/*
 * Gson reads a BBPS service reply into this class: the "Status" string and a "Data" list of
 * Service_Datum, each holding a numeric Id and a name.
 */
package com.business.b2b.guliaenterprises.bbps.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BBPSService {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<Service_Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Service_Datum> getData() {
        return data;
    }
}
