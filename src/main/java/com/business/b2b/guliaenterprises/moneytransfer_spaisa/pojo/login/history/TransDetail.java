/*
 * One transaction row in the S-Paisa history: transaction id, amount, timestamp, status,
 * beneficiary account and a Reinitiate value. All are kept as raw strings exactly as the server
 * sends them.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransDetail {

    @SerializedName("MrTransId")
    @Expose
    private String mrTransId;
    /**
     * Amount and TransDateTime stay as text, so sorting or totalling them needs parsing by the
     * caller. Lexical order need not match numeric order; for example, "900" sorts after "1000".
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("TransDateTime")
    @Expose
    private String transDateTime;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("BenefAccNo")
    @Expose
    private String benefAccNo;
    /**
     * A string, not a boolean, so any flag value in it must be compared as text.
     */
    @SerializedName("Reinitiate")
    @Expose
    private String reinitiate;

    public String getMrTransId() {
        return mrTransId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransDateTime() {
        return transDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getBenefAccNo() {
        return benefAccNo;
    }

    public String getReinitiate() {
        return reinitiate;
    }
}
