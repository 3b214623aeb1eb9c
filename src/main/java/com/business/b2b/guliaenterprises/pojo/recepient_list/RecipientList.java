/*
 * Gson model of one recipient: identity, contact, bank account and channel fields mapped from
 * snake_case JSON keys. It implements Serializable so a whole instance can go into an Intent or
 * Bundle. Every field is a String or a boxed Integer, and both types are Serializable. The
 * flag-like fields are typed differently from one another, so each comparison must match the
 * field's own type.
 */
package com.business.b2b.guliaenterprises.pojo.recepient_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecipientList implements Serializable{

/**
 * is_verified arrives as a number, so compare it by Integer value and never against a string.
 */
@SerializedName("is_verified")
@Expose
private Integer isVerified;
/**
 * is_otp_required is a String, and Gson's String reading also accepts a JSON number or boolean,
 * turning 1 into "1" and true into "true".
 */
@SerializedName("is_otp_required")
@Expose
private String isOtpRequired;
@SerializedName("recipient_id")
@Expose
private String recipientId;
@SerializedName("recipient_mobile")
@Expose
private String recipientMobile;
@SerializedName("recipient_name")
@Expose
private String recipientName;
@SerializedName("recipient_id_type")
@Expose
private String recipientIdType;
/**
 * allowed_channel is a String, while channel and available_channel below are Integers, so values
 * from these fields cannot be compared directly.
 */
@SerializedName("allowed_channel")
@Expose
private String allowedChannel;
/**
 * is_self_account is a String flag, like is_otp_required, and follows the same coercion.
 */
@SerializedName("is_self_account")
@Expose
private String isSelfAccount;
/**
 * Boxed Integer, null when the key is absent.
 */
@SerializedName("is_rblbc_recipient")
@Expose
private Integer isRblbcRecipient;
/**
 * Kept as a String, so an account such as "0012" keeps its leading zeros, which a numeric type
 * would drop.
 */
@SerializedName("account")
@Expose
private String account;
/**
 * Numeric status; a missing key leaves it null.
 */
@SerializedName("ifsc_status")
@Expose
private Integer ifscStatus;
@SerializedName("bank")
@Expose
private String bank;
/**
 * channel and available_channel are Integers and null when absent, so unboxing them without a
 * check throws NullPointerException.
 */
@SerializedName("channel")
@Expose
private Integer channel;
@SerializedName("available_channel")
@Expose
private Integer availableChannel;
@SerializedName("ifsc")
@Expose
private String ifsc;
@SerializedName("account_type")
@Expose
private String accountType;

public Integer getIsVerified() {
return isVerified;
}

public void setIsVerified(Integer isVerified) {
this.isVerified = isVerified;
}

public String getIsOtpRequired() {
return isOtpRequired;
}

public void setIsOtpRequired(String isOtpRequired) {
this.isOtpRequired = isOtpRequired;
}

public String getRecipientId() {
return recipientId;
}

public void setRecipientId(String recipientId) {
this.recipientId = recipientId;
}

public String getRecipientMobile() {
return recipientMobile;
}

public void setRecipientMobile(String recipientMobile) {
this.recipientMobile = recipientMobile;
}

public String getRecipientName() {
return recipientName;
}

public void setRecipientName(String recipientName) {
this.recipientName = recipientName;
}

public String getRecipientIdType() {
return recipientIdType;
}

public void setRecipientIdType(String recipientIdType) {
this.recipientIdType = recipientIdType;
}

public String getAllowedChannel() {
return allowedChannel;
}

public void setAllowedChannel(String allowedChannel) {
this.allowedChannel = allowedChannel;
}

public String getIsSelfAccount() {
return isSelfAccount;
}

public void setIsSelfAccount(String isSelfAccount) {
this.isSelfAccount = isSelfAccount;
}

public Integer getIsRblbcRecipient() {
return isRblbcRecipient;
}

public void setIsRblbcRecipient(Integer isRblbcRecipient) {
this.isRblbcRecipient = isRblbcRecipient;
}

public String getAccount() {
return account;
}

public void setAccount(String account) {
this.account = account;
}

public Integer getIfscStatus() {
return ifscStatus;
}

public void setIfscStatus(Integer ifscStatus) {
this.ifscStatus = ifscStatus;
}

public String getBank() {
return bank;
}

public void setBank(String bank) {
this.bank = bank;
}

public Integer getChannel() {
return channel;
}

public void setChannel(Integer channel) {
this.channel = channel;
}

public Integer getAvailableChannel() {
return availableChannel;
}

public void setAvailableChannel(Integer availableChannel) {
this.availableChannel = availableChannel;
}

public String getIfsc() {
return ifsc;
}

public void setIfsc(String ifsc) {
this.ifsc = ifsc;
}

public String getAccountType() {
return accountType;
}

public void setAccountType(String accountType) {
this.accountType = accountType;
}

}
