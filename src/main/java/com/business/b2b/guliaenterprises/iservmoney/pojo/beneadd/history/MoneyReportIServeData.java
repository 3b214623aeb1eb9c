/*
 * Holds one row of a money-transfer transaction report as Gson decodes it from JSON. Each field is
 * bound to a capitalised JSON key through @SerializedName, and the getters and setters only read
 * and write those fields.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyReportIServeData {

    @SerializedName("Trxnid")
    @Expose
    private Integer trxnid;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Sendername")
    @Expose
    private String sendername;
    @SerializedName("Accountno")
    @Expose
    private String accountno;
    @SerializedName("Accountname")
    @Expose
    private String accountname;
    @SerializedName("Bankname")
    @Expose
    private String bankname;
    /**
     * The field name starts with a lower-case i while the key is IFSC, so only the annotation
     * makes the mapping work, not the field name.
     */
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("OptID")
    @Expose
    private String optID;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * The date is kept as the raw string from the payload; nothing here parses it or checks its
     * format.
     */
    @SerializedName("Trxndate")
    @Expose
    private String trxndate;
    @SerializedName("Reason")
    @Expose
    private String reason;
    @SerializedName("Trxntype")
    @Expose
    private String trxntype;
    /**
     * Decoded from a JSON number such as 150.5 into a Double; like the other boxed fields it stays
     * null when the key is absent.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("Trxnnoref")
    @Expose
    private String trxnnoref;
    /**
     * Trxn_ref is a separate key from Trxnnoref above and is typed Integer rather than String;
     * neither value is derived from the other.
     */
    @SerializedName("Trxn_ref")
    @Expose
    private Integer trxnRef;

    public Integer getTrxnid() {
        return trxnid;
    }

    public void setTrxnid(Integer trxnid) {
        this.trxnid = trxnid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getAccountno() {
        return accountno;
    }

    public void setAccountno(String accountno) {
        this.accountno = accountno;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getIFSC() {
        return iFSC;
    }

    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    public String getOptID() {
        return optID;
    }

    public void setOptID(String optID) {
        this.optID = optID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTrxndate() {
        return trxndate;
    }

    public void setTrxndate(String trxndate) {
        this.trxndate = trxndate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTrxntype() {
        return trxntype;
    }

    public void setTrxntype(String trxntype) {
        this.trxntype = trxntype;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getTrxnnoref() {
        return trxnnoref;
    }

    public void setTrxnnoref(String trxnnoref) {
        this.trxnnoref = trxnnoref;
    }

    public Integer getTrxnRef() {
        return trxnRef;
    }

    public void setTrxnRef(Integer trxnRef) {
        this.trxnRef = trxnRef;
    }

}
