/*
 * One history row with a numeric transaction id, a number, an operator, an amount, a status and a
 * date.
 */
package com.business.b2b.guliaenterprises.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeHistoryData {

    /**
     * An Integer, while the other fields are strings. A TransId value that is not a whole number
     * makes the Gson parse of the whole reply fail. A missing TransId gives null, which must not
     * be unboxed.
     */
    @SerializedName("TransId")
    @Expose
    private Integer transId;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Operator")
    @Expose
    private String operator;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Date")
    @Expose
    private String date;

    public Integer getTransId() {
        return transId;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
