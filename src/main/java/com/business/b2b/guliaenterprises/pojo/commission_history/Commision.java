/*
 * Commission reply: a status string and a list of CommissionData rows. The list is null when the
 * Data key is absent.
 */
package com.business.b2b.guliaenterprises.pojo.commission_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Commision {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<CommissionData> data;

    public String getStatus() {
        return status;
    }

    public List<CommissionData> getData() {
        return data;
    }
}
