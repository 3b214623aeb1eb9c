/*
 * Gson model of the transfer-history answer: status, remarks and the list of rows.
 * MoneyDetailsFragmentYesBank uses only the list and treats a null list like a missing answer.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoneyReportYesBank {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<MoneyReportYesBankData> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<MoneyReportYesBankData> getData() {
        return data;
    }
}
