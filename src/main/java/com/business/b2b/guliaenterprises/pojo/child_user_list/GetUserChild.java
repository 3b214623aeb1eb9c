/*
 * Child user list reply: a status string and a list of ChildData entries. The list stays null if
 * the server omits the Data key.
 */
package com.business.b2b.guliaenterprises.pojo.child_user_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserChild {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<ChildData> data;

    public String getStatus() {
        return status;
    }

    public List<ChildData> getData() {
        return data;
    }
}
