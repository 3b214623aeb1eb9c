/*
 * Gson model of the add-beneficiary reply, mapped from the capitalised JSON keys Status, Remarks
 * and Data. The activity branches on the status and shows the remarks when it is not "Success".
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YesAddBenResponse {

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
