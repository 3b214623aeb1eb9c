/*
 * One child user entry with a user name, an owner name and a user type. The type has no getter and
 * is exposed only through toString.
 */
package com.business.b2b.guliaenterprises.pojo.child_user_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildData {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("OwnerName")
    @Expose
    private String ownerName;
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getUserName() {
        return userName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public String toString() {
        // Formats the entry as owner (user) - type. For example, owner A, user u1 and type T give
        // "A (u1) - T".
        return ownerName + " (" + userName + ") - " + userType;
    }
}
