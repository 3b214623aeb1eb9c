/*
 * Reply of the sender KYC update call. It holds status, remarks and a Data value that is a plain
 * string here, not a nested object as in the other replies.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Senderkycupdate {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getData() {
        return data;
    }
}
