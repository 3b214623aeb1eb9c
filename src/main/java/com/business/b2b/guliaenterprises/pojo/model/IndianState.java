/*
 * A state with an id, a name and its list of DistrictList entries. The districts are nested, so
 * those for a chosen state come straight from that object. toString returns the bare name, which
 * may be null.
 */
package com.business.b2b.guliaenterprises.pojo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndianState {

    @SerializedName("StateId")
    @Expose
    private String stateId;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("Districts")
    @Expose
    private List<DistrictList> districts;

    public String getStateId() {
        return stateId;
    }

    public List<DistrictList> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return stateName;
    }
}
