/*
 * Gson model for a response that holds a list of BankStateList entries, a status string and an
 * error value. Gson fills each field from the key given in its @SerializedName, and callers read
 * the fields back through the getters.
 */
package com.business.b2b.guliaenterprises.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BankBranchesInState {

    @SerializedName("BankStateList")
    @Expose
    private List<BankStateList> bankStateList = new ArrayList<BankStateList>();
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_msg")
    @Expose
    private Object errorMsg;

    /**
     * 
     * @return
     *     The bankStateList
     */
    public List<BankStateList> getBankStateList() {
        return bankStateList;
    }

    /**
     * 
     * @param bankStateList
     *     The BankStateList
     */
    public void setBankStateList(List<BankStateList> bankStateList) {
        this.bankStateList = bankStateList;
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
