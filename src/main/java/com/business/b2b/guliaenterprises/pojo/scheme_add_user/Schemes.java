/*
 * Scheme list reply: a status string and a list of SchemeData entries. The list is null rather
 * than empty when the Data key is missing.
 */
package com.business.b2b.guliaenterprises.pojo.scheme_add_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schemes {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<SchemeData> data;

    public String getStatus() {
        return status;
    }

    public List<SchemeData> getData() {
        return data;
    }
}
