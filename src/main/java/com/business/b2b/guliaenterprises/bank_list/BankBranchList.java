/*
 * Gson model for one branch entry, holding the branch name, IFSC code and address read from the
 * upper-case JSON keys. toString returns only the branch name, so wherever the object is shown
 * through toString, only the name appears.
 */
package com.business.b2b.guliaenterprises.bank_list;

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

    /**
     * 
     * @return
     *     The bRANCH
     */
    public String getBRANCH() {
        return bRANCH;
    }

    /**
     * 
     * @param bRANCH
     *     The BRANCH
     */
    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    /**
     * 
     * @return
     *     The iFSC
     */
    public String getIFSC() {
        return iFSC;
    }

    /**
     * 
     * @param iFSC
     *     The IFSC
     */
    public void setIFSC(String iFSC) {
        this.iFSC = iFSC;
    }

    /**
     * 
     * @return
     *     The aDDRESS
     */
    public String getADDRESS() {
        return aDDRESS;
    }

    /**
     * 
     * @param aDDRESS
     *     The ADDRESS
     */
    public void setADDRESS(String aDDRESS) {
        this.aDDRESS = aDDRESS;
    }

    @Override
    public String toString() {
        // Returns null when the BRANCH key was absent, because the field has no default value.
        return bRANCH;
    }
}
