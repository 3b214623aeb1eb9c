/*
 * Dispute history reply: a status string and a list of DisputesHistory_Data rows. The list is null
 * rather than empty when the Data key is absent.
 */
package com.business.b2b.guliaenterprises.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DisputesHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<DisputesHistory_Data> data;

    public String getStatus() {
        return status;
    }

    public List<DisputesHistory_Data> getData() {
        return data;
    }
}
