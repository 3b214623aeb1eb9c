/*
 * Credit summary reply: a status string and a list of CreditReportDataaa rows, the same row type
 * WalletSummary uses. The list is null when the Data key is missing.
 */
package com.business.b2b.guliaenterprises.pojo.credit_summary_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditReporttt {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<CreditReportDataaa> data;

    public String getStatus() {
        return status;
    }

    public List<CreditReportDataaa> getData() {
        return data;
    }
}
