/*
 * Gson model for one bank branch with its name, IFSC code and address. toString returns only the
 * branch name, so list widgets that label items with toString, such as ArrayAdapter, show the
 * branch name.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranchList {

    @SerializedName("BRANCH")
    @Expose
    private String bRANCH;
    @SerializedName("IFSC")
    @Expose
    private String iFSC;
    @SerializedName("ADDRESS")
    @Expose
    private String aDDRESS;



    public String getBRANCH() {
        return bRANCH;
    }

    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    public String getIFSC() {
        return iFSC;
    }

    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    public String getADDRESS() {
        return aDDRESS;
    }

    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    /**
     * Returns null when "BRANCH" was missing from the JSON.
     */
    @Override
    public String toString() {
        return bRANCH;
    }
}
