/*
 * Login check reply: status, remarks and a Data object of this package with the user name, id and
 * type. Data is null when its key is missing, so check it before reading user fields.
 */
package com.business.b2b.guliaenterprises.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginCheck {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Data getData() {
        return data;
    }
}
