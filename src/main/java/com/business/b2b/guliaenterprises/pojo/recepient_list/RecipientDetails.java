/*
 * Wraps the recipient_list JSON array. The list starts empty, so a missing key leaves it empty,
 * but an explicit JSON null or setRecipientList(null) makes it null.
 */
package com.business.b2b.guliaenterprises.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecipientDetails {

@SerializedName("recipient_list")
@Expose
private List<RecipientList> recipientList = new ArrayList<RecipientList>();

public List<RecipientList> getRecipientList() {
return recipientList;
}

public void setRecipientList(List<RecipientList> recipientList) {
this.recipientList = recipientList;
}

}
