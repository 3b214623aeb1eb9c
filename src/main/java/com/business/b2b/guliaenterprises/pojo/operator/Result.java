/*
 * Inner Result object of the operator list reply. It holds the Data array as OperatorData entries,
 * or null when the key is absent.
 */
package com.business.b2b.guliaenterprises.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

    @SerializedName("Data")
    @Expose
    private List<OperatorData> data;

    public List<OperatorData> getData() {
        return data;
    }
}
