/*
 * Payment request history reply: a status string and a list of PaymentRequestData rows. The list
 * is null, not empty, when the Data key is missing.
 */
package com.business.b2b.guliaenterprises.pojo.payment_request_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequestHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<PaymentRequestData> data;

    public String getStatus() {
        return status;
    }

    public List<PaymentRequestData> getData() {
        return data;
    }
}
