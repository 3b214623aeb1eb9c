/*
 * One district holding only its name, with no getter. toString returns that name, or a null
 * reference if it is missing.
 */
package com.business.b2b.guliaenterprises.pojo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistrictList {

    @SerializedName("DistrictName")
    @Expose
    private String districtName;

    @Override
    public String toString() {
        return districtName;
    }
}
