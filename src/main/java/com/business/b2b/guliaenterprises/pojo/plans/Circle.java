/*
 * Gson model with one circleid string mapped from JSON, shaped like the operator Circle.
 */
package com.business.b2b.guliaenterprises.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circle {

@SerializedName("circleid")
@Expose
private String circleid;

public String getCircleid() {
return circleid;
}

public void setCircleid(String circleid) {
this.circleid = circleid;
}

}
