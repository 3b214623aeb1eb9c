/*
 * Describes the client side of the main form-posting web service. Each abstract method maps one
 * server path to a typed Call, and Retrofit builds the implementation at runtime from the
 * annotations, so nothing runs until a caller executes or enqueues the returned Call. Most methods
 * are @FormUrlEncoded and send each @Field as a key in an application/x-www-form-urlencoded body,
 * with UserName and Password passed again on most requests rather than kept as shared state.
 * Replies are mapped into the pojo types by whatever converter the Retrofit instance carries.
 * Relative paths resolve under the base URL, while the one path starting with a slash resolves
 * from the host root instead.
 */
package com.business.b2b.guliaenterprises.helper;

import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSCategory;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSOperator;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSService;
import com.business.b2b.guliaenterprises.pojo.GetOperatorByNum.GetOperatorByNum;
import com.business.b2b.guliaenterprises.pojo.balance.GetBalance;
import com.business.b2b.guliaenterprises.pojo.bank_details.BankDetails;
import com.business.b2b.guliaenterprises.pojo.billing_history.BillingHistorySummary;
import com.business.b2b.guliaenterprises.pojo.change_password.Changpassword;
import com.business.b2b.guliaenterprises.pojo.checkuserbyuserne.UserDetailsFromCheckUser;
import com.business.b2b.guliaenterprises.pojo.child_user_list.GetUserChild;
import com.business.b2b.guliaenterprises.pojo.commission_history.Commision;
import com.business.b2b.guliaenterprises.pojo.credit_summary_report.CreditReporttt;
import com.business.b2b.guliaenterprises.pojo.dispute_history.DisputesHistory;
import com.business.b2b.guliaenterprises.pojo.earning_reports.MyEarning;
import com.business.b2b.guliaenterprises.pojo.login.LoginCheck;
import com.business.b2b.guliaenterprises.pojo.login.LoginOTPVerifuy;
import com.business.b2b.guliaenterprises.pojo.operator.OperatorListServer;
import com.business.b2b.guliaenterprises.pojo.payment_request_history.PaymentRequestHistory;
import com.business.b2b.guliaenterprises.pojo.recghargeplan_pojo.RechargePlan;
import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistory;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.pojo.scheme_add_user.Schemes;
import com.business.b2b.guliaenterprises.pojo.user_profile.UserDetails;
import com.business.b2b.guliaenterprises.pojo.userchildelist.UserChild;
import com.business.b2b.guliaenterprises.pojo.utility_bill.CheckUtilityBIll;
import com.business.b2b.guliaenterprises.pojo.wallet_history.WalletSummary;
import com.business.b2b.guliaenterprises.pojo.wallet_report.CreditReport;
import com.business.b2b.guliaenterprises.product.pojo.Product;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServiceCallApi {


    //----------------------------login------------------------------------------------//
    @FormUrlEncoded
    @POST("RGUSER/GetLoginDetails")
    Call<LoginCheck> getLoginInfo
            (@Field("UserName") String UserName, @Field("Password") String Password, @Field("IMEINO") String imeiNO);


    /**
     * Sends the same UserName, Password and IMEINO keys as getLoginInfo, adds an OTP key, and
     * posts to a separate path. The reply is read into LoginOTPVerifuy rather than LoginCheck. The
     * interface keeps no state between the two calls, so each call carries its own copy of the
     * credentials and device number, exactly as the caller passes them.
     */
    @FormUrlEncoded
    @POST("RGUSER/GetLoginOTPVerify")
    Call<LoginOTPVerifuy> verifyLoginOTP
            (@Field("UserName") String UserName, @Field("Password") String Password, @Field("IMEINO") String imeiNO,@Field("OTP") String OTP);


    /**
     * Uses the same path and the same three keys as getOrderHistoryById below, so both methods
     * send the same request and read the reply into RechargeHistory. Only the Java method name
     * differs, and callers can use either one. The mobile number goes out under MobileNo exactly
     * as passed, with no trimming or formatting applied here.
     */
    @FormUrlEncoded
    @POST("RGUSER/GetTransactionByMobileNo")
    Call<RechargeHistory> getsearchhistory_bynumber(
            @Field("UserName") String UserName,
            @Field("Password") String password
            ,@Field("MobileNo") String MobileNo
            );


    //------------------------------transactions by mobile number--------------------------------------------
    @FormUrlEncoded
    @POST("RGUSER/GetTransactionByMobileNo")
    Call<RechargeHistory> getOrderHistoryById(
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("MobileNo") String MobileNo);


    //------------------------------lastTransaction Recharge--------------------------------------------
    @FormUrlEncoded
    @POST("RGUSER/GetLastTransaction")
    Call<RechargeHistory> getOrderHistory(
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);


    //--------------------------------get user balance-------------------------------------
    @FormUrlEncoded
    @POST("RGUSER/GetUserBalance")
    Call<GetBalance> getUserBalance(@Field("UserName") String UserName,
                                    @Field("Password") String password);



    //-------------------------------user profile---------------------------------
    @FormUrlEncoded
    @POST("UserService/GetUserProfileDetails")
    Call<UserDetails> getUserInfo(@Field("UserName") String UserName,
                                  @Field("Password") String password);

    //-----------------------------usescheme---------------------------------
    @FormUrlEncoded
    @POST("UserService/GetUserSchemes")
    Call<Schemes> getUserScheme(@Field("UserName") String UserName,
                                @Field("Password") String password);


    @POST("RechargeplanService/GetGasOperatorList")
    Call<OperatorListServer> GetGasOperatorList();


    @FormUrlEncoded
    @POST("RechargeplanService/GetCircleOperatorByNum")
    Call<GetOperatorByNum> getOperatorByNumber(
            @Field("number") String number);



    //------------------------------operator list---------------------------------.
    @POST("RechargeplanService/GetMobileOperatorList")
    Call<OperatorListServer> getoperatorlist();


    /**
     * Another empty-body POST returning OperatorListServer. Only the path tells the server to
     * return the insurance operators rather than another list.
     */
    @POST("RechargeplanService/GetInsuranceOperatorList")
    Call<OperatorListServer> GetInsuranceOperatorList();


    @POST("RechargeplanService/GetPostPaidOperatorList")
    Call<OperatorListServer> getpostpaidlist();

    /**
     * Calling this method performs no network I/O. It only builds a Call. Network failures appear
     * when that Call runs, as an IOException from execute() or through onFailure when enqueue() is
     * used.
     */
    @POST("RechargeplanService/GetElectricityOperatorList")
    Call<OperatorListServer> GetElectricityOperatorList();



    //------------------------------operator list---------------------------------
    @POST("RechargeplanService/GetDTHOperatorList")
    Call<OperatorListServer> GetDTHOperatorList();



    /**
     * Retrofit refuses a base URL that does not end in a slash, so this relative path always lands
     * under the base path. For example, a base ending in /api/ would give
     * /api/RechargeplanService/GetDataCardOperatorList.
     */
    @POST("RechargeplanService/GetDataCardOperatorList")
    Call<OperatorListServer> GetDataCardOperatorList();


    //----------------------------getplan---------------------------------
    @FormUrlEncoded
    @POST("RechargeplanService/GetRechargePlans")
    Call<RechargePlan> getRechargePlans(@Field("circle") String Circle,
                                        @Field("operator") String operator);

    /**
     * Same path, keys and RechargePlan result as getRechargePlans above, so the two build the same
     * request. The Java parameter is named Circle, but the value is sent under the lowercase key
     * circle. The operator value goes out under operator.
     */
    @FormUrlEncoded
    @POST("RechargeplanService/GetRechargePlans")
    Call<RechargePlan> getplan(@Field("circle") String Circle,
                               @Field("operator") String operator);


    //----------------------Order History-----------------------------
    @FormUrlEncoded
    @POST("RGUSER/GetLastTransaction")
    Call<RechargeHistory> getRechargeHistory
    (
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);



    //---------------------prepaid Utility BIll fetch------------------
    @FormUrlEncoded
    @POST("RGUSER/GetUtilityBillPayValidate")
    Call<CheckUtilityBIll> validateUtilityBill(@Field("UserName") String UserName,
                                               @Field("Password") String Password,
                                               @Field("OperatorCode") String OperatorCode,
                                               @Field("Number") String Number,
                                               @Field("BillUnit") String BillUnit,
                                               @Field("CycleNo") String CycleNo
    );


    //---------------------BillSummary--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetBillingReports")
    Call<BillingHistorySummary> getLedgerHistoryUtility
    (
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);


    /**
     * Matches getLedgerHistoryUtility above in path, keys and response type, differing only in the
     * letter case of the method name. getLedgerHistory further down posts to GetBillingReport
     * without the trailing s, which is a different path. So the three are not interchangeable,
     * even though all three read into BillingHistorySummary. The dates are plain strings, so their
     * format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("UserService/GetBillingReports")
    Call<BillingHistorySummary> getLedgerHistoryUTILITY
    (
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);


    //-----------------dispute-------------------------------------------
    @FormUrlEncoded
    @POST("RgUser/GetDisputeTransaction")
    Call<DisputesHistory> getdisputeReport
    (
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);





    //---------------------BillSummary--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetBillingReport")
    Call<BillingHistorySummary> getLedgerHistory
    (
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("FromDate") String FromDate,
            @Field("ToDate") String ToDate);


    //----------------------user details by user name---------------------------------------//
    @FormUrlEncoded
    @POST("RGUSER/GetUserDetailsByUserId")
    Call<UserDetailsFromCheckUser> userCheckbyUserName(@Field("UserName") String UserName);


//-------------------addNewUser--------------------------------------------------//

    @FormUrlEncoded
    @POST("UserService/AddNewUser")
    Call<RechargeResponse> addUser(@Field("UserName") String UserName,
                                   @Field("Password") String password,
                                   @Field("OwnerName") String OwnerName,
                                   @Field("CurrentUserName") String CurrentUserName,
                                   @Field("CurrentUserId") String CurrentUserId,
                                   @Field("MobileNo") String MobileNo,
                                   @Field("PanCard") String PanCard,
                                   @Field("FirmName") String FirmName,
                                   @Field("Area") String Area,
                                   @Field("Address") String Address,
                                   @Field("SchemeId") String SchemeId,
                                   @Field("SchemeAmount") String SchemeAmount,
                                   @Field("UserType") String UserType);


    //-----------------------------childlist---------------------------------
    @FormUrlEncoded
    @POST("UserService/GetUserAllChild")
    Call<GetUserChild> getUserChildList(@Field("UserName") String UserName,
                                        @Field("Password") String password);

    /**
     * Posts the same credentials to the same GetUserAllChild path as getUserChildList, but maps
     * the reply into UserChild instead of GetUserChild. The server sends one response shape for
     * both. Which fields survive depends on the pojo the converter fills, so both pojos need to
     * match that same response.
     */
    @FormUrlEncoded
    @POST("UserService/GetUserAllChild")
    Call<UserChild> userchildList(@Field("UserName") String UserName,
                                  @Field("Password") String password);



    //------------------------------add schemene--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetCreateNewScheme")
    Call<RechargeResponse> addNewScheme(@Field("UserName") String UserName,
                                        @Field("Password") String password,
                                        @Field("SchemeName") String SchemeName,
                                        @Field("Amount") String Amount,
                                        @Field("SchemeDesc") String SchemeDesc,
                                        @Field("SchemeType") String SchemeType);


    //    -------------------------- call DispUte----------------------
    @FormUrlEncoded
    @POST("RGUSER/GetDisputeRaised")
    Call<RechargeHistory> CallDispute(@Field("UserName") String UserName,
                                      @Field("Password") String password,
                                      @Field("TransId") Integer TransId,
                                      @Field("Number") String Number,
                                      @Field("Remark") String Remark);


    //-------------------------change password---------------------------------
    @FormUrlEncoded
    @POST("RGUSER/GetChangePassword")
    Call<Changpassword> changePassword(@Field("UserName") String UserName,
                                       @Field("Password") String password,
                                       @Field("NewPassword") String NewPassword);




    //------------------------------prepaid Recharge---------------------------------------------------------//
    @FormUrlEncoded
    @POST("Recharge/GetAllRecharge")
    Call<RechargeResponse> doRecharge(@Field("UserName") String UserName,
                                      @Field("Password") String password,
                                      @Field("Amount") String Amount,
                                      @Field("MobileNumber") String MobileNumber,
                                      @Field("OPTID") String OPTID,
                                      @Field("Circle") String Circle,
                                      @Field("TPIN") String TPIN);





    //------------------------bankdetails-----------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetBanksList")
    Call<BankDetails> getbankList(@Field("UserName") String UserName,
                                  @Field("Password") String password);




    //------------------------------payment request--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetPaymentRequest")
    Call<RechargeResponse> getPaymentRequest(@Field("UserName") String UserName,
                                             @Field("Password") String password,
                                             @Field("DepositbankId") String DepositbankId,
                                             @Field("Amount") String Amount,
                                             @Field("PaymentMode") String PaymentMode,
                                             @Field("RefNo") String RefNo,
                                             @Field("PaymentDate") String PaymentDate,
                                             @Field("ChequeNo") String ChequeNo,
                                             @Field("ChequeDate") String ChequeDate,
                                             @Field("Remarks") String Remarks);




    //------------------------------payment request for utility wallet--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetPaymentRequestS")
    Call<RechargeResponse> getPaymentRequestUtilityWallet(@Field("UserName") String UserName,
                                                          @Field("Password") String password,
                                                          @Field("DepositbankId") String DepositbankId,
                                                          @Field("Amount") String Amount,
                                                          @Field("PaymentMode") String PaymentMode,
                                                          @Field("RefNo") String RefNo,
                                                          @Field("PaymentDate") String PaymentDate,
                                                          @Field("ChequeNo") String ChequeNo,
                                                          @Field("ChequeDate") String ChequeDate,
                                                          @Field("Remarks") String Remarks);




    //------------------------------Internal Wallet Balance Transfer--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetWallettowalletdr")
    Call<RechargeResponse> transferBalacedebit(@Field("UserName") String UserName,
                                               @Field("Password") String password,
                                               @Field("CrUserName") String CrUserName,
                                               @Field("Amount") String Amount,
                                               @Field("Remarks") String Remarks);




    //------------------------------Internal WalletUtility for prepaid Transfer--------------------------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetWallettowalletdrs")
    Call<RechargeResponse> transferBalacedebitUtility(@Field("UserName") String UserName,
                                                      @Field("Password") String password,
                                                      @Field("CrUserName") String CrUserName,
                                                      @Field("Amount") String Amount,
                                                      @Field("Remarks") String Remarks);


    //    -------------------------- forget password----------------------
    @FormUrlEncoded
    @POST("UserServices/GetForgotPassword")
    Call<RechargeResponse> forgetPassword(@Field("UserName") String userID);


//    ------------------------bbps category----------------------

    @FormUrlEncoded
    @POST("Recharge/GetCategoryName")
    Call<BBPSCategory> getBBPSCatagary (@Field("UserName") String userID);


    //------------------------BBPSService----------------------
    @FormUrlEncoded
    @POST("Recharge/GetServiceNameBBPS")
    Call<BBPSService> getBBPSService (@Field("CategoryId") Integer CategoryId);


//------------------------bbps getOperator----------------------

    @FormUrlEncoded
    @POST("Recharge/GetOperatorNameBBPS")
    Call<BBPSOperator> getBBPSOperatorURL (@Field("ServiceId") Integer ServiceId);


    /**
     * Sends twelve keys. Unlike submitElectricityRequest, it includes CustomerMobileNo and Geocode
     * and stops at Param3. It returns CheckUtilityBIll, the same type as validateUtilityBill, so
     * validation and payment replies share one pojo. Amount is a String, so no numeric check or
     * rounding happens here; for example, "150.50" goes out exactly as passed.
     */
    @FormUrlEncoded
    @POST("Recharge/bbpsbillpay")
    Call<CheckUtilityBIll> payBBPSBill (@Field("UserName") String UserName,
                                       @Field("Password") String Password,
                                       @Field("Number") String Number,
                                       @Field("Amount") String Amount,
                                       @Field("Mode") String Mode,
                                       @Field("Param1") String Param1,
                                       @Field("Param2") String Param2,
                                       @Field("Param3") String Param3,
                                       @Field("CustomerMobileNo") String CustomerMobileNo,
                                       @Field("OperatorCode") String OperatorCode,
                                       @Field("CircleCode") String CircleCode,
                                       @Field("Geocode") String Geocode);


    //------------------------------utility Recharge electricity--------------------------------------------------//
    @FormUrlEncoded
    @POST("Recharge/GetUtilityBillPay")
    Call<RechargeResponse> submitElectricityRequest(@Field("UserName") String UserName,
                                                    @Field("Password") String password,
                                                    @Field("Amount") String Amount,
                                                    @Field("Number") String MobileNumber,
                                                    @Field("OperatorCode") String OperatorCode,
                                                    @Field("CircleCode") String Circle,
                                                    @Field("Mode") String Mode,
                                                    @Field("Param1") String Param1,
                                                    @Field("Param2") String TPIN,
                                                    @Field("Param3") String Param3,
                                                    @Field("Param4") String Param4,
                                                    @Field("Param5") String Param5,
                                                    @Field("Param6") String Param6);





    //------------------------------utility Recharge Offline--------------------------------------------------//
    @FormUrlEncoded
    @POST("Recharge/GetUtilityByOff")
    Call<RechargeResponse> payOfflineBill(@Field("UserName") String UserName,
                                          @Field("Password") String password,
                                          @Field("Amount") String amount,
                                          @Field("Number") String number,
                                          @Field("OperatorCode") String operatorcode,
                                          @Field("CircleCode") String circlecode,
                                          @Field("Mode") String mode,
                                          @Field("Param1") String param1,
                                          @Field("Param2") String param2,
                                          @Field("Param3") String param3
    );



    //------------------creditReport-----------------------------------
    @FormUrlEncoded
    @POST("UserService/GetPaymentReport")
    Call<CreditReport> getWalletReport(@Field("UserName") String UserName,
                                       @Field("Password") String password,
                                       @Field("FromDate") String FromDate,
                                       @Field("ToDate") String ToDate);


    //--------------------------------walletHistory---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPaymentsHistory")
    Call<WalletSummary> getWalletHistory(@Field("UserName") String UserName,
                                         @Field("Password") String password,
                                         @Field("From") String from,
                                         @Field("To") String to);



    //--------------------------------walletHistory---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPaymentsHistorys")
    Call<WalletSummary> getWalletHistoryutility(@Field("UserName") String UserName,
                                                @Field("Password") String password,
                                                @Field("From") String from,
                                                @Field("To") String to);

    //--------------------------------payment request history---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPayRequestHistory")
    Call<PaymentRequestHistory> getpaymentRequestHistory(@Field("UserName") String UserName,
                                                         @Field("Password") String password,
                                                         @Field("From") String from,
                                                         @Field("To") String to);




    //--------------------------------payment request history  for utility---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPayRequestHistorys")
    Call<PaymentRequestHistory> getpaymentRequestHistoryutility(@Field("UserName") String UserName,
                                                                @Field("Password") String password,
                                                                @Field("From") String from,
                                                                @Field("To") String to);

    //--------------------------------payment request report  for prepaid for distributor---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPayRequestReport")
    Call<PaymentRequestHistory> distributorgetpaymentRequestHistoryprepaid(@Field("UserName") String UserName,
                                                                           @Field("Password") String password,
                                                                           @Field("From") String from,
                                                                           @Field("To") String to);

    //--------------------------------payment request report  for utility for distributor---------------------------
    @FormUrlEncoded
    @POST("UserService/GetPayRequestReports")
    Call<PaymentRequestHistory> distributorgetpaymentRequestHistoryutility(@Field("UserName") String UserName,
                                                                           @Field("Password") String password,
                                                                           @Field("From") String from,
                                                                           @Field("To") String to);


    //---------------------------Commission Report.--------------------------------
    @FormUrlEncoded
    @POST("UserService/GetCommissionReport")
    Call<Commision> getCommissionHistory(@Field("UserName") String UserName,
                                         @Field("Password") String password,
                                         @Field("FromDate") String FromDate,
                                         @Field("ToDate") String ToDate);

    //---------------------------Commission Earn  Report.--------------------------------
    @FormUrlEncoded
    @POST("UserService/GetCommissionEarnReport")
    Call<MyEarning> getMyEarnings(@Field("UserName") String UserName,
                                  @Field("Password") String password,
                                  @Field("FromDate") String FromDate,
                                  @Field("ToDate") String ToDate);

    //---------------------------Commission Earn  Report (S).--------------------------------
    @FormUrlEncoded
    @POST("/UserService/GetCommissionEarnReportS")
    Call<MyEarning> getMyEarningss(@Field("UserName") String UserName,
                                   @Field("Password") String password,
                                   @Field("FromDate") String FromDate,
                                   @Field("ToDate") String ToDate);



    //---------------------------user news --------------------------------
    @FormUrlEncoded
    @POST("UserService/GetUserNews")
    Call<RechargeResponse> getNews(@Field("UserName") String UserName,
                                   @Field("Password") String password);


    //----------------------creditHistory-----------------------------------
    @FormUrlEncoded
    @POST("ReportsServices/GetPaymentCreditReport")
    Call<CreditReporttt> getCreditHistory(@Field("UserName") String UserName,
                                          @Field("Password") String password,
                                          @Field("FromDate") String FromDate,
                                          @Field("ToDate") String ToDate);



    @FormUrlEncoded
    @POST("ReportsServices/GetPaymentDebitReport")
    //-------------------Debitdetails-----------------------------------
    Call<CreditReporttt> getDebitHistory(@Field("UserName") String UserName,
                                         @Field("Password") String password,
                                         @Field("FromDate") String FromDate,
                                         @Field("ToDate") String ToDate);




    //-----------------------------approve Balance Request--------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetMakePaymentRequest")
    Call<BankDetails> paymentReqArroveByDistributor(
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("Trxnid") String trxnId,
            @Field("Status") String status);



    //-------------------------Balance Request for utility--------------------------------//
    @FormUrlEncoded
    @POST("UserService/GetMakePaymentRequests")
    Call<BankDetails> paymentReqArroveByDistributorUtility(
            @Field("UserName") String UserName,
            @Field("Password") String password,
            @Field("Trxnid") String trxnId,
            @Field("Status") String status);

    @Headers("Content-Type: application/json")
    @POST("UserService/Wallettowallet")
    Call<RechargeResponse> internalTransfer(
            @Body JsonObject jsonObject
    );


    //--------------------FOR Wallet Refund for Utility-----------------------------------
    @FormUrlEncoded
    @POST("UserService/GetWallettowalletcrs")
    Call<RechargeResponse> transferBalaceUtility(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("CrUserName") String CrUserName,
            @Field("Amount") String Amount,
            @Field("Remarks") String Remarks);


    //--------------------FOR Wallet Refund for prepaid-----------------------------------
    @FormUrlEncoded
    @POST("UserService/GetWallettowalletcr")
    Call<RechargeResponse> transferBalace(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("CrUserName") String CrUserName,
            @Field("Amount") String Amount,
            @Field("Remarks") String Remarks);



    //---------------------------------IRCTC---------------------------------------------

    @FormUrlEncoded
    @POST("TatkalServices/GetProductDetails")
    Call<Product> getProduct(
            @Field("UserName")    String U_Name  ,
            @Field("Password")     String Pass);




    /**
     * The third parameter is named Amount, but its value is sent under the ProductId key. It and
     * NoofProduct are ints, which Retrofit turns into decimal strings, so 3 becomes "3". As
     * primitives they can never be null, so both keys are always present. Any null String
     * argument, such as Email_id, is dropped from the body.
     */
    @FormUrlEncoded
    @POST("TatkalServices/GetProductBooking")
    Call<RechargeResponse> bookProduct(
            @Field("UserName")    String U_Name           ,
            @Field("Password")    String Pass    ,
            @Field("ProductId")   int Amount ,
            @Field("NoofProduct")     int NoofProduct,
            @Field("Mobile_Number")     String Mobile_Number,
            @Field("Email_id")     String Email_id,

            @Field("passenger_name")     String  passenger_name,
            @Field("passenger_address")     String passenger_address,
            @Field("passenger_Pancard")     String passenger_Pancard

    );

}
