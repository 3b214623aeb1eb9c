/*
 * Gson model of the outer recipient-list reply: a message, three Integer codes and a data object
 * that holds the list. The codes are boxed, so a key missing from the JSON leaves them null rather
 * than zero, and callers that unbox them must check for null first.
 */
package com.business.b2b.guliaenterprises.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipientData {
@SerializedName("message")
@Expose
private String message;
@SerializedName("response_type_id")
@Expose
private Integer responseTypeId;
@SerializedName("response_status_id")
@Expose
private Integer responseStatusId;
@SerializedName("status")
@Expose
private Integer status;
/**
 * Stays null when the reply has no data key, so getData().getRecipientList() needs a null check on
 * getData().
 */
@SerializedName("data")
@Expose
private RecipientDetails data;

public String getMessage() {
return message;
}

public void setMessage(String message) {
this.message = message;
}

public Integer getResponseTypeId() {
return responseTypeId;
}

public void setResponseTypeId(Integer responseTypeId) {
this.responseTypeId = responseTypeId;
}

public Integer getResponseStatusId() {
return responseStatusId;
}

public void setResponseStatusId(Integer responseStatusId) {
this.responseStatusId = responseStatusId;
}

public Integer getStatus() {
return status;
}

public void setStatus(Integer status) {
this.status = status;
}

public RecipientDetails getData() {
return data;
}

public void setData(RecipientDetails data) {
this.data = data;
}

}
