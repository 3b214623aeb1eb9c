/*
 * Holds the Data object nested in YesBankMoneyLogin: the sender's first and last name, title,
 * monthly balance and available balance, plus a list of BENEFICIARY_DATA entries. Gson fills the
 * private fields through the annotated keys. Callers only read them through the getters, since
 * there are no setters.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * The annotation value must match the server's JSON key exactly, letter for letter. With any
     * other spelling, Gson leaves this field null.
     */
    @SerializedName("SEDNERFNAME")
    @Expose
    private String sEDNERFNAME;
    @SerializedName("SENDERLNAME")
    @Expose
    private String sENDERLNAME;
    @SerializedName("SENDERTITLE")
    @Expose
    private String sENDERTITLE;
    /**
     * Both balances arrive as strings rather than numbers. A caller doing arithmetic must parse
     * them and handle null or non-numeric text itself.
     */
    @SerializedName("SENDERMONTHLYBAL")
    @Expose
    private String sENDERMONTHLYBAL;
    @SerializedName("SENDERAVAILBAL")
    @Expose
    private String sENDERAVAILBAL;
    /**
     * Null when the BENEFICIARY_DATA key is absent from the reply, so check it before iterating.
     */
    @SerializedName("BENEFICIARY_DATA")
    @Expose
    private List<BENEFICIARYDATum> bENEFICIARYDATA;

    public String getSEDNERFNAME() {
        return sEDNERFNAME;
    }

    public String getSENDERLNAME() {
        return sENDERLNAME;
    }

    public String getSENDERTITLE() {
        return sENDERTITLE;
    }

    public String getSENDERMONTHLYBAL() {
        return sENDERMONTHLYBAL;
    }

    public String getSENDERAVAILBAL() {
        return sENDERAVAILBAL;
    }

    public List<BENEFICIARYDATum> getBENEFICIARYDATA() {
        return bENEFICIARYDATA;
    }
}
