/*
 * One payment request row: user name, amount, payment mode, reference number, payment date and
 * status. All are strings copied from the JSON keys of the same names. No value is validated or
 * parsed, so an amount such as 1,000 or an empty reference reaches callers unchanged.
 */
package com.business.b2b.guliaenterprises.pojo.payment_request_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestData {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PaymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("RefNo")
    @Expose
    private String refNo;
    @SerializedName("PaymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("Status")
    @Expose
    private String status;

    public String getUserName() {
        return userName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getStatus() {
        return status;
    }
}
