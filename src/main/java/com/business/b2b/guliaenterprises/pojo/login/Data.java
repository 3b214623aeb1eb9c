/*
 * Data block of the login check reply, giving the user name, user id and user type as strings. The
 * user id is text, so compare it with equals rather than by numeric value.
 */
package com.business.b2b.guliaenterprises.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }
}
