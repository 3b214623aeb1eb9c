/*
 * Declares a second Retrofit interface for the money-transfer service. It covers sender lookup and
 * registration, OTP verify and resend, PAN and KYC updates, adding, deleting and validating
 * beneficiaries, bank branch lookup, transfer, reinitiation and sender history. Each method is a
 * form-encoded POST returning a Call typed to its pojo. Every method except getBankBranchName
 * sends UserName and Password. Most paths sit under DMTServices, but beneficiary validation and
 * transfer go under Bizzmoneyservice. Four methods reuse RechargeResponse from the main
 * interface's package, and four others share AddBeneficaryResponse.
 */
package com.business.b2b.guliaenterprises.helper;

import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.Senderkycupdate;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.DMTMoneyLogin;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list.BankBranchByCityList;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history.SPaisaMoneyHistory;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Key spellings differ across methods and are sent exactly as written. updatePanCard and
 * validateBeneficary use userName where the others use UserName. The sender's number is sent as
 * MobileNo in some calls and as SenderMobileNo in others. OTCRef is a parameter of both verifyOTP
 * and resendOTP, and nothing here stores it, so the caller has to carry the value between those
 * calls. Amounts and ids are all Strings, so no parsing or range check happens on this side.
 */
public interface ServiceCallApi_MoneyTransfer {
//-------------------------------------------api's for Money Transfer--------------------------------

    //    -------------------------------- Get User Details-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetLogin")
    Call<DMTMoneyLogin> getUserDetails(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo);

    //    -------------------------------- Register User for Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetCustomerRegistration")
    Call<AddBeneficaryResponse> registerUserForMoneyTransfer(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo,
            @Field("FName") String FName,
            @Field("LName") String LName);

    //    -------------------------------- Verify OTP for Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetVerifyCustomerRegistration")
    Call<RechargeResponse> verifyOTP(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo,
            @Field("OTCRef") String OTCRef,
            @Field("OTC") String OTC);

    //    -------------------------------- Resend OTP for Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetResendOTC")
    Call<AddBeneficaryResponse> resendOTP(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("SenderMobileNo") String SenderMobileNo,
            @Field("OTCRef") String OTCRef);

    //    -------------------------------- Update Pan Card for Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetUpdatePancard")
    Call<DMTMoneyLogin> updatePanCard(
            @Field("userName") String userName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo,
            @Field("FName") String FName,
            @Field("LName") String LName,
            @Field("Pancard") String Pancard,
            @Field("RequestType") String RequestType);

    //    -------------------------------- Add Benifiary  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetAddNewBeneficiary")
    Call<AddBeneficaryResponse> addBeneficary(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("Name") String Name,
            @Field("SenderMobileNo") String SenderMobileNo,
            @Field("AccountNo") String AccountNo,
            @Field("BeneType") String BeneType,
            @Field("IFSC") String IFSC);

    //    -------------------------------- Get Bank Branch Name List  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetBranchName")
    Call<BankBranchByCityList> getBankBranchName(
            @Field("bankid") String bankid,
            @Field("city") String city);

    //    -------------------------------- Get History of Sender  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GETSenderHistory")
    Call<SPaisaMoneyHistory> getMoneyHistory(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo);

    //    -------------------------------- Delete Beneficary  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetBeneficiaryDelete")
    Call<AddBeneficaryResponse> deleteBeneficary(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("SenderMobileNo") String SenderMobileNo,
            @Field("BeneCode") String BeneCode,
            @Field("BeneType") String BeneType,
            @Field("IFSC") String IFSC);

    //    -------------------------------- Validate  Beneficary  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("Bizzmoneyservice/GetValidateBeneficiary")
    Call<RechargeResponse> validateBeneficary(
            @Field("userName") String userName,
            @Field("Password") String Password,
            @Field("BeneCode") String BeneCode,
            @Field("SenderMobileNo") String SenderMobileNo,
            @Field("BeneType") String BeneType,
            @Field("IFSC") String IFSC,
            @Field("RechargeMode") String RechargeMode);

    //    -------------------------------- Transfer Money  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("Bizzmoneyservice/GetMoneyTransfers")
    Call<RechargeResponse> transferMoney(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("SenderMobileNo") String SenderMobileNo,
            @Field("BeneCode") String BeneCode,
            @Field("IFSC") String IFSC,
            @Field("Amount") String Amount,
            @Field("PayType") String PayType);

    //    -------------------------------- Reinitiate Money  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/GetREINITIALIZETRANSACTION")
    Call<RechargeResponse> reIniateTransaction(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("MobileNo") String MobileNo,
            @Field("BeneCode") String BeneCode,
            @Field("IFSC") String IFSC,
            @Field("Amount") String Amount,
            @Field("RoutingType") String RoutingType,
            @Field("TranId") String TranId);

    //    -------------------------------- Sender KYC update  Money Transfer-------------------------------------------
    @FormUrlEncoded
    @POST("DMTServices/senderkycupdate")
    Call<Senderkycupdate> getsender_kyc_update(
    @Field("UserName") String UserName,
    @Field("Password") String Password,
    @Field("SenderMobileNo") String SenderMobileNo,
    @Field("RequestType") String RequestType

    );
}
