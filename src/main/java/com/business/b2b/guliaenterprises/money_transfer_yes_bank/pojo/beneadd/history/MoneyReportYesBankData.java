/*
 * One transfer in the history list, filled by Gson from upper-case keys and handed to the history
 * adapter. All ten fields are plain strings with getters only, so amounts, dates and statuses come
 * through exactly as the server formats them. Nothing is parsed here.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyReportYesBankData {

    @SerializedName("TXNID")
    @Expose
    private String tXNID;
    /**
     * The amount stays text, so any code that adds amounts must parse it and allow for null when
     * the key is missing.
     */
    @SerializedName("TRANSFERAMOUNT")
    @Expose
    private String tRANSFERAMOUNT;
    @SerializedName("TRANSACTIONDATE")
    @Expose
    private String tRANSACTIONDATE;
    /**
     * Status and status message are separate keys, each kept as sent.
     */
    @SerializedName("TRANSACTIONSTATUS")
    @Expose
    private String tRANSACTIONSTATUS;
    @SerializedName("TRANSACTIONSTATUSMESSAGE")
    @Expose
    private String tRANSACTIONSTATUSMESSAGE;
    @SerializedName("BANKREFERENCENO")
    @Expose
    private String bANKREFERENCENO;
    @SerializedName("BENENAME")
    @Expose
    private String bENENAME;
    @SerializedName("BENEBANKNAME")
    @Expose
    private String bENEBANKNAME;
    @SerializedName("BANKACCOUNTNO")
    @Expose
    private String bANKACCOUNTNO;
    @SerializedName("BANKIFSCCODE")
    @Expose
    private String bANKIFSCCODE;

    public String getTXNID() {
        return tXNID;
    }

    public String getTRANSFERAMOUNT() {
        return tRANSFERAMOUNT;
    }

    public String getTRANSACTIONDATE() {
        return tRANSACTIONDATE;
    }

    public String getTRANSACTIONSTATUS() {
        return tRANSACTIONSTATUS;
    }

    public String getTRANSACTIONSTATUSMESSAGE() {
        return tRANSACTIONSTATUSMESSAGE;
    }

    public String getBANKREFERENCENO() {
        return bANKREFERENCENO;
    }

    public String getBENENAME() {
        return bENENAME;
    }

    public String getBENEBANKNAME() {
        return bENEBANKNAME;
    }

    public String getBANKACCOUNTNO() {
        return bANKACCOUNTNO;
    }

    public String getBANKIFSCCODE() {
        return bANKIFSCCODE;
    }
}
