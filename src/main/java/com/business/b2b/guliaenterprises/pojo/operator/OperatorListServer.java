/*
 * Operator list reply whose only key, Result, wraps the Data array of OperatorData in a Result
 * object.
 */
package com.business.b2b.guliaenterprises.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListServer {

    @SerializedName("Result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
