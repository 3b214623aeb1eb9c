/*
 * Balance reply holding a status string and a Data object of the same package. Each is null when
 * its key is missing from the JSON.
 */
package com.business.b2b.guliaenterprises.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBalance {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
