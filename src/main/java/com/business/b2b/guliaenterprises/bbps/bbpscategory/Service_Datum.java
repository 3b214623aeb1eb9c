/*
 * One BBPS service: its numeric Id, plus the ServiceName that toString returns, so list widgets
 * show the name.
 */
package com.business.b2b.guliaenterprises.bbps.bbpscategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service_Datum {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ServiceName")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
