/*
 * Bill details with a price and a due date, both unparsed strings. Formatting and date comparison
 * are left to the caller.
 */
package com.business.b2b.guliaenterprises.pojo.utility_bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("Price")
    @Expose
    private String price;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;

    public String getPrice() {
        return price;
    }

    public String getDueDate() {
        return dueDate;
    }
}
