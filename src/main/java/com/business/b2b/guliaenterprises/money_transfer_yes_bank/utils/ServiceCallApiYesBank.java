/*
 * Declares the Retrofit endpoints for sender registration and validation, recipient add, verify
 * and remove, OTP resend and confirm, money transfer, transaction history and the bank list. Each
 * one is a POST relative to the base URL of the Retrofit instance that builds it. Every method
 * returns an unstarted Call that the caller must execute or enqueue, and the reply body is
 * converted into the declared type. All methods but getmasterbank are form-encoded and send the
 * account username and password as their first two fields, followed by call-specific fields.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils;

import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.masterifsc.MasterBankIFSCYes;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiYesBank {

    @FormUrlEncoded
    @POST("moneyyesservice/recipientregistration")
    Call<YesAddBenResponse> addBeneficary(@Field("UserName") String username, @Field("Password") String pass,
                                                   @Field("MobileNo") String mobile, @Field("BeneName") String name,
                                                   @Field("BeneAccountno") String beneno,
                                                   @Field("IFSC") String ifsc);

    /**
     * Adds the OTP, the value passed as pin under the key RGCode, and the recipient id. Of the two
     * remove paths, only this one carries a Beneid.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientremoveconfirm")
    Call<YesAddBenResponse> benedelet_verifyOTP(@Field("UserName") String username, @Field("Password") String pass,
                                                        @Field("MobileNo") String mobileno,
                                                        @Field("OTP") String otp,
                                                        @Field("RGCode") String pin,
                                                        @Field("Beneid") String Beneid);

    /**
     * This method sends the username under "userName" rather than "UserName". Keys go out exactly
     * as written, case included.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientverification")
    Call<AddBeneficaryResponse> benvalidateBeneficary(@Field("userName") String userName, @Field("Password") String pass,
                                                   @Field("BeneBankname") String benebankname,
                                                      @Field("Beneid") String Beneid,
                                                      @Field("MobileNo") String mobile,
                                                      @Field("BeneName") String name,
                                                      @Field("BeneAccountno") String beneno,
                                                      @Field("IFSC") String ifsc);

    @POST("BankServices/GetMasteBankNameList")
    Call<MasterBankIFSCYes> getmasterbank();

    /**
     * Both dates are sent as the caller's strings. Nothing here parses or formats them.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/transactionreport")
    Call<MoneyReportYesBank> getyesbankMoneyHistory(@Field("UserName") String username,
                                                       @Field("Password") String pass,
                                                       @Field("MobileNo") String mobile,
                                                       @Field("Fromdate") String fromdate,
                                                       @Field("Todate") String todate);

    /**
     * resendOTPLoginMoneyYesBank and resendOTPYesBank post to this same path with the same three
     * fields. The three differ only in the type the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesAddBenResponse> login_resendOTPYesBank(@Field("UserName") String username,
                                                       @Field("Password") String pass,
                                                       @Field("MobileNo") String mobile);

    @FormUrlEncoded
    @POST("moneyyesservice/resentrecipientotp")
    Call<YesAddBenResponse> recipentadd_resendOTP(@Field("UserName") String username,
                                                      @Field("Password") String pass,
                                                      @Field("MobileNo") String mobile);

    /**
     * The parameter named Beneid is sent as BeneAccountno. The sender's names and the recipient's
     * name, account, mobile and IFSC all go out in this one request.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/senderregistration")
    Call<YesAddBenResponse> registerUserForMoneyTransferYesBank(@Field("UserName") String username,
                                                    @Field("Password") String pass,
                                                    @Field("FName") String fname,
                                                    @Field("LName") String lname,
                                                    @Field("MobileNo") String mobileno,
                                                    @Field("BeneName") String benename,
                                                    @Field("BeneAccountno") String Beneid,
                                                    @Field("BeneMobileno") String benemobile,
                                                    @Field("IFSC") String ifsc);

    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesAddBenResponse> resendOTPLoginMoneyYesBank(@Field("UserName") String username,
                                                          @Field("Password") String pass,
                                                          @Field("MobileNo") String mobileno);

    /**
     * Parses the shared resend reply as YesBankMoneyLogin, the same type yesbankLogin returns,
     * instead of YesAddBenResponse.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/resendotpforsenderregistration")
    Call<YesBankMoneyLogin> resendOTPYesBank(@Field("UserName") String username,
                                             @Field("Password") String pass,
                                             @Field("MobileNo") String mobile);

    /**
     * Sends the same six fields as verifyOTP and also parses the reply as RechargeResponse, but
     * posts to Senderconfirmation. The capital S is part of the path that is sent.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/Senderconfirmation")
    Call<RechargeResponse> senderreg_verifyOTP(@Field("UserName") String username, @Field("Password") String pass,
                                                   @Field("MobileNo") String mobileno,
                                                   @Field("OTP") String otp,
                                                   @Field("RGCode") String pin,
                                                   @Field("Beneid") String Beneid);

    @FormUrlEncoded
    @POST("moneyyesservice/recipientconfirmation")
    Call<RechargeResponse> verifyOTP(@Field("UserName") String username, @Field("Password") String pass,
                                         @Field("MobileNo") String mobileno,
                                         @Field("OTP") String otp,
                                         @Field("RGCode") String pin,
                                         @Field("Beneid") String Beneid);

    /**
     * Every value, including Amount and PaymentType, is a String, so the caller formats the
     * number.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/Moneytransfer")
    Call<FundTransferYesBank> yes_money_transferMoney(@Field("UserName") String username,
                                        @Field("Password") String pass,
                                        @Field("MobileNo") String mobileno,
                                        @Field("Sendername") String sendername,
                                        @Field("BeneBankname") String BeneBankname,
                                        @Field("BeneId") String BeneId,
                                        @Field("BeneName") String BeneName,
                                        @Field("BeneAccountno") String BeneAccountno,
                                        @Field("IFSC") String ifsc,
                                        @Field("PaymentType") String PaymentType,
                                        @Field("Amount") String amount
    );

    /**
     * Validates the sender by mobile number and parses the reply as YesBankMoneyLogin.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/sendervalidate")
    Call<YesBankMoneyLogin> yesbankLogin(@Field("UserName") String username,
                                         @Field("Password") String pass,
                                         @Field("MobileNo") String mobile);

    /**
     * Sends only the credentials and the mobile number. The recipient id is sent only by
     * benedelet_verifyOTP on the recipientremoveconfirm path.
     */
    @FormUrlEncoded
    @POST("moneyyesservice/recipientremove")
    Call<YesAddBenResponse> yesbank_deleteBeneficary(@Field("UserName") String username,
                                                     @Field("Password") String pass,
                                                     @Field("MobileNo") String mobile);

}
