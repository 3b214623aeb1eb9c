/*
 * Gson model for a fund transfer record: each field is bound to its JSON key by @SerializedName
 * and marked @Expose, so it is still read when Gson includes only exposed fields. The getters and
 * setters copy values with no checks. Any key missing from the JSON leaves its field null, the
 * numeric ones included, since they are boxed Integers.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.fundtransferyes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain data holder; it adds no defaults, validation or equality logic beyond the field accessors.
 */
public class FundtransferData {

    /**
     * The JSON keys are case-sensitive: "Id" fills this field, while "id" would leave it null.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Operator")
    @Expose
    private String operator;
    @SerializedName("Number")
    @Expose
    private String number;
    /**
     * Gson reads this as an integer, so a whole number such as 150 parses, while a fractional
     * amount in the JSON fails to deserialize.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    /**
     * The field name starts lower-case while the accessors use getOPTID and setOPTID; only the
     * "OPTID" key decides binding.
     */
    @SerializedName("OPTID")
    @Expose
    private String oPTID;
    /**
     * Kept as the raw server string; no date parsing happens here.
     */
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ReceiptId")
    @Expose
    private Integer receiptId;
    /**
     * Boxed like the other numbers, so callers must handle null when the server omits the charge.
     */
    @SerializedName("ServiceCharge")
    @Expose
    private Integer serviceCharge;
    /**
     * These last keys are lower-case, unlike the capitalized ones above; each must match the
     * server's spelling exactly or the field stays null.
     */
    @SerializedName("sendername")
    @Expose
    private String sendername;
    @SerializedName("accountno")
    @Expose
    private String accountno;
    @SerializedName("benename")
    @Expose
    private String benename;
    @SerializedName("paytype")
    @Expose
    private String paytype;
    @SerializedName("ifsccode")
    @Expose
    private String ifsccode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getOPTID() {
        return oPTID;
    }

    public void setOPTID(String oPTID) {
        this.oPTID = oPTID;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public void setRechargeDate(String rechargeDate) {
        this.rechargeDate = rechargeDate;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Integer receiptId) {
        this.receiptId = receiptId;
    }

    public Integer getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(Integer serviceCharge) {
        this.serviceCharge = serviceCharge;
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

    public String getBenename() {
        return benename;
    }

    public void setBenename(String benename) {
        this.benename = benename;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    /**
     * Accepts any value, including null, with no format check on the code.
     */
    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

}
