/*
 * Reply to an add-beneficiary call: status, remarks and a Data object from this package that
 * carries only the OTCRef value. Callers reach that value through getData().getOTCRef() and must
 * guard against a null Data.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBeneficaryResponse {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }
}
