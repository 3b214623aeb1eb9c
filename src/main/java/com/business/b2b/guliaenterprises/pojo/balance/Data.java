/*
 * Gson model of a balance reply. SerializedName maps the JSON keys MainBalance, MainBalancetwo and
 * UserName onto the fields, and Expose marks all three for a Gson set to read only exposed fields.
 * Balances stay strings and are never parsed here.
 */
package com.business.b2b.guliaenterprises.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

@SerializedName("MainBalancetwo")
@Expose
private String mainBalancetwo;

@SerializedName("UserName")
@Expose
private String userName;

@SerializedName("MainBalance")
@Expose
private String mainBalance;

public String getMainBalancetwo() {
return mainBalancetwo;
}

public void setMainBalancetwo(String mainBalancetwo) {
this.mainBalancetwo = mainBalancetwo;
}

public String getUserName() {
return userName;
}

public void setUserName(String userName) {
this.userName = userName;
}

public String getMainBalance() {
return mainBalance;
}

public void setMainBalance(String mainBalance) {
this.mainBalance = mainBalance;
}

}
