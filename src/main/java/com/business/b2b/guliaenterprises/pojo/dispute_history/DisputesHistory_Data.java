/*
 * One dispute row: transaction id, message, status, date, response date, response text and user
 * type. All are raw strings, and any of them stays null when its key is missing from the JSON.
 */
package com.business.b2b.guliaenterprises.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisputesHistory_Data {

    @SerializedName("TransId")
    @Expose
    private String transId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * ResponseDate and Response are read from keys separate from Date and Message. Each value is
     * independent, and none is derived from another.
     */
    @SerializedName("ResponseDate")
    @Expose
    private String responseDate;
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getTransId() {
        return transId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getResponse() {
        return response;
    }

    public String getUserType() {
        return userType;
    }
}
