/*
 * Declares the Retrofit endpoints for the money-transfer service. Each method posts form-encoded
 * fields to a path resolved against the Retrofit instance's base URL and returns a Call whose body
 * Gson maps to the declared response type. The flows use two steps: sender registration, recipient
 * registration and recipient removal each send a request, then confirm it in a second call that
 * carries the OTP. Every form call repeats the UserName and Password fields.
 */
package com.business.b2b.guliaenterprises.iservmoney.utils;

import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history.MoneyReportIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.IServMoneyMoneyLogin;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.masterifsc.MasterBankIFSCYes;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceCallApiIServeMoney {

    @FormUrlEncoded
    @POST("dmtapiservices/sendervalidate")
    public Call<IServMoneyMoneyLogin> yesbankLogin(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no);

    @FormUrlEncoded
    @POST("dmtapiservices/senderregistration")
    public Call<YesAddBenResponse> registerUserForMoneyTransferYesBank(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("SenderName") String senderName,
            @Field("MobileNo") String mobile_no);


    /**
     * Second step after senderregistration: it confirms the same MobileNo with the OTP that was
     * sent to it.
     */
    @FormUrlEncoded
    @POST("dmtapiservices/senderconfirmation")
    public Call<RechargeResponse> senderreg_verifyOTP(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("OTP") String otp);


    @FormUrlEncoded
    @POST("dmtapiservices/recipientregistration")
    public Call<YesAddBenResponse> addBeneficary(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("BeneName") String beneName,
            @Field("BeneMobileNo") String benemobile_no,
            @Field("BeneAccountno") String beneAccountNo,
            @Field("IFSC") String ifsc);


    /**
     * Confirms a recipient added through recipientregistration; RGCode and Beneid are the values
     * the caller got back from that step.
     */
    @FormUrlEncoded
    @POST("dmtapiservices/recipientconfirmation")
    public Call<RechargeResponse> verifyOTP(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("OTP") String otp,
            @Field("RGCode") String rgeCode,
            @Field("Beneid") String beneid);


    @FormUrlEncoded
    @POST("dmtapiservices/recipientremove")
    public Call<YesAddBenResponse> yesbank_deleteBeneficary(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("BeneMobileNo") String bene_id);


    /**
     * Confirms a removal requested through recipientremove, using the same OTP, RGCode and Beneid
     * fields as recipient confirmation.
     */
    @FormUrlEncoded
    @POST("dmtapiservices/recipientremoveconfirm")
    public Call<YesAddBenResponse> benedelet_verifyOTP(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("OTP") String otp,
            @Field("RGCode") String rgeCode,
            @Field("Beneid") String beneid);



    @FormUrlEncoded
    @POST("dmtapiservices/Moneytransfer")
    public Call<FundTransferYesBank> yes_money_transferMoney(@Field("UserName") String username,
                                                             @Field("Password") String password,
                                                             @Field("SenderId") String senderId,
                                                             @Field("Sendername") String Sendername,
                                                             @Field("MobileNo") String mobileNo,
                                                             @Field("BeneBankname") String beneBankname,
                                                             @Field("BeneMobileNo") String beneMobileNo,
                                                             @Field("BeneId") String BeneId,
                                                             @Field("BeneName") String BeneName,
                                                             @Field("BeneAccountno") String accountno,
                                                             @Field("IFSC") String IFSC,
                                                             @Field("PaymentType") String PaymentType,
                                                             @Field("Amount") String Amount
                                                             );

    @POST("BankServices/GetMasteBankNameList")
    public Call<MasterBankIFSCYes> getmasterbank();


    /**
     * This method and the next two post to the same resend path with the same fields. They differ
     * only in the type Gson maps the reply to, so the caller picks the one that matches how it
     * reads the result.
     */
    @FormUrlEncoded
    @POST("dmtapiservices/resendotpforsenderregistration")
    public Call<YesAddBenResponse> login_resendOTPYesBank(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no);

    @FormUrlEncoded
    @POST("dmtapiservices/resendotpforsenderregistration")
    public Call<IServMoneyMoneyLogin> resendOTPYesBank(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no);

    @FormUrlEncoded
    @POST("dmtapiservices/resendotpforsenderregistration")
    public Call<YesAddBenResponse> resendOTPLoginMoneyYesBank(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no);

    /**
     * Resends the recipient OTP and identifies the sender only by MobileNo; no recipient id is
     * sent.
     */
    @FormUrlEncoded
    @POST("dmtapiservices/resentrecipientotp")
    public Call<YesAddBenResponse> recipentadd_resendOTP(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no);


    @FormUrlEncoded
    @POST("dmtapiservices/transactionreport")
    public Call<MoneyReportIServeMoney> getyesbankMoneyHistory(
            @Field("UserName") String username, @Field("Password") String password,
            @Field("MobileNo") String mobile_no,
            @Field("Fromdate") String fromdate,
            @Field("Todate") String Todate);



    @FormUrlEncoded
    @POST("dmtapiservices/recipientverification")
    public Call<AddBeneficaryResponse> benvalidateBeneficary(
            @Field("userName") String username, @Field("Password") String password,
            @Field("BeneBankname") String bene_bankname,
            @Field("Beneid") String bene_id,
            @Field("MobileNo") String Mobileno,
            @Field("BeneName") String bene_name,
            @Field("BeneAccountno") String bene_accno,
            @Field("IFSC") String bene_ifsc,
            @Field("SenderId") String senderid,
            @Field("BeneMobileNo") String benemobileno);
}
