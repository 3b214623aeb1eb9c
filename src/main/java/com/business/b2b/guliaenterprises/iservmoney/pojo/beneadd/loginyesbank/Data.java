/*
 * Gson model of the "Data" object inside a login answer: customer id, name, balance limit and the
 * beneficiary list. Gson sets the fields by reflection, and there are only getters.
 */
package com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("CustomerId")
    @Expose
    private String customerId;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("BalanceLimit")
    @Expose
    private String balanceLimit;
    /**
     * Gson leaves this null, not empty, when "BENEFICIARY_DATA" is missing, so check it before
     * iterating.
     */
    @SerializedName("BENEFICIARY_DATA")
    @Expose
    private List<BENEFICIARYDATum> bENEFICIARYDATA;

    public String getCustomerId() {
        return customerId;
    }

    public String getName() {
        return name;
    }

    public String getBalanceLimit() {
        return balanceLimit;
    }

    public List<BENEFICIARYDATum> getBENEFICIARYDATA() {
        return bENEFICIARYDATA;
    }
}
