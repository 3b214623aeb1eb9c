/*
 * Gson model for a branch-by-city response: a list of branch records plus a status string and an
 * error value. The list starts empty, so when the JSON has no "BankBranchList" key the getter
 * returns an empty list rather than null.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankBranchByCityList {

    /**
     * Filled from the JSON array "BankBranchList"; an explicit JSON null replaces the empty
     * default with null.
     */
    @SerializedName("BankBranchList")
    @Expose
    private List<BankBranchList> bankBranchList = new ArrayList<BankBranchList>();
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Typed as Object so any JSON value under "error_msg" is accepted: a string, a null, or a
     * nested object kept in Gson's generic form.
     */
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    /**
     * 
     * @return
     *     The bankBranchList
     */
    public List<BankBranchList> getBankBranchList() {
        return bankBranchList;
    }

    /**
     * 
     * @param bankBranchList
     *     The BankBranchList
     */
    public void setBankBranchList(List<BankBranchList> bankBranchList) {
        this.bankBranchList = bankBranchList;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The errorMsg
     */
    public Object getErrorMsg() {
        return errorMsg;
    }

    /**
     * 
     * @param errorMsg
     *     The error_msg
     */
    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

}
