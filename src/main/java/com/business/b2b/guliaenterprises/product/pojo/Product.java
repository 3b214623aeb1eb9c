/*
 * Gson target of a response whose "Data" array is read into ProductData objects; getData returns
 * null when that field is absent.
 */
package com.business.b2b.guliaenterprises.product.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product {

    @SerializedName("Data")
    @Expose
    private List<ProductData> data;

    public List<ProductData> getData() {
        return data;
    }
}
