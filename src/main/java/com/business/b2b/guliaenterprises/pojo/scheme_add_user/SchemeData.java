/*
 * One scheme with an id, a name and an amount, all strings.
 */
package com.business.b2b.guliaenterprises.pojo.scheme_add_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeData {

    @SerializedName("SchemeId")
    @Expose
    private String schemeId;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getSchemeId() {
        return schemeId;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // Builds the label from name and amount; for example, name Gold and amount 500 give "Gold
        // (Rs 500)". A null field prints as null.
        return schemeName + " (Rs " + amount + ")";
    }
}
