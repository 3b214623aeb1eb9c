/*
 * One commission row with operator text, a charge, a percentage and an image value, all held as
 * strings as received. Charge and percentage must be parsed before use in any calculation. A
 * missing key leaves its field null.
 */
package com.business.b2b.guliaenterprises.pojo.commission_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionData {

    @SerializedName("Operators")
    @Expose
    private String operators;
    @SerializedName("Charge")
    @Expose
    private String charge;
    @SerializedName("Percentage")
    @Expose
    private String percentage;
    @SerializedName("Image")
    @Expose
    private String image;

    public String getOperators() {
        return operators;
    }

    public String getCharge() {
        return charge;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getImage() {
        return image;
    }
}
