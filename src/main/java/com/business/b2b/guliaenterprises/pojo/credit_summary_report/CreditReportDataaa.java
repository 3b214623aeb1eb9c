/*
 * One wallet ledger row: transaction id, date and time as separate strings, payment type, amount,
 * old and new balance, the RTCRUsername and RTDRUsername values, and remarks. CreditReporttt and
 * WalletSummary both use this row type, so a change to a key or field here changes both replies.
 * Every field is a raw string with no parsing or checks.
 */
package com.business.b2b.guliaenterprises.pojo.credit_summary_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditReportDataaa {

    @SerializedName("Trxnid")
    @Expose
    private String trxnid;
    /**
     * Date and time come from separate keys and are never joined here. A caller ordering rows by
     * moment must combine both itself.
     */
    @SerializedName("RechDate")
    @Expose
    private String rechDate;
    @SerializedName("RechTime")
    @Expose
    private String rechTime;
    @SerializedName("PaymentType")
    @Expose
    private String paymentType;
    @SerializedName("Amount")
    @Expose
    private String amount;
    /**
     * Both balances are kept as text, so numeric use needs parsing and a null check by the caller.
     */
    @SerializedName("OldBal")
    @Expose
    private String oldBal;
    @SerializedName("NewBal")
    @Expose
    private String newBal;
    @SerializedName("RTCRUsername")
    @Expose
    private String rTCRUsername;
    @SerializedName("RTDRUsername")
    @Expose
    private String rTDRUsername;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getTrxnid() {
        return trxnid;
    }

    public String getRechDate() {
        return rechDate;
    }

    public String getRechTime() {
        return rechTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAmount() {
        return amount;
    }

    public String getOldBal() {
        return oldBal;
    }

    public String getNewBal() {
        return newBal;
    }

    public String getRTCRUsername() {
        return rTCRUsername;
    }

    public String getRTDRUsername() {
        return rTDRUsername;
    }

    public String getRemarks() {
        return remarks;
    }
}
