/*
 * Operator entry with a name, a code and a type. It is either parsed from JSON by the annotated
 * keys or built in code through the three-argument constructor. toString returns the name alone.
 */
package com.business.b2b.guliaenterprises.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorData {

    @SerializedName("OperatorName")
    @Expose
    private String operatorName;
    @SerializedName("OperatorCode")
    @Expose
    private String operatorCode;
    @SerializedName("OperatorType")
    @Expose
    private String operatorType;

    /**
     * Takes name, code and type in that order. All three are strings, so passing them in another
     * order stores each value under the wrong field without any error.
     */
    public OperatorData(String operatorName, String operatorCode, String operatorType) {
        this.operatorName = operatorName;
        this.operatorCode = operatorCode;
        this.operatorType = operatorType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorType() {
        return operatorType;
    }

    @Override
    public String toString() {
        return operatorName;
    }
}
