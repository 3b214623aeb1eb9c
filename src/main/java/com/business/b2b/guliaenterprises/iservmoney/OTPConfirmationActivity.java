/*
 * Verifies a sender's OTP with the money-transfer service and, once it is accepted, logs that
 * sender in and opens the next screen. The code arrives either typed into the six-digit view and
 * submitted with the verify button, or through a local "otp" broadcast that fills the view and
 * submits it at once. verifyOTP sends the code, and on "Success" it chains into getUserDetails,
 * whose login reply either asks for a fresh OTP, opens registration, or saves the sender to
 * preferences and opens the details screen. Each request builds its own service and shows its own
 * progress dialog, which both of its callbacks dismiss. Every request reads the shop's "username"
 * and "password" from preferences.
 */
package com.business.b2b.guliaenterprises.iservmoney;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.fragments.MoneyDetailsFragmentIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.IServMoneyMoneyLogin;
import com.business.b2b.guliaenterprises.iservmoney.utils.OtpViewSixDigit;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;
import com.business.b2b.guliaenterprises.utils.TypefacedButtonView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    private OtpViewSixDigit mOtp_view;
    private CustomNormalFontTextView mOtpMessage;
    private android.widget.ImageView mImageViewEdit;
    private com.business.b2b.guliaenterprises.utils.TypefacedButtonView mVerifyOtpBtn;
    private android.widget.LinearLayout mResendLayout;
    private Toolbar toolBarMain;
    /**
     * Assigned first in bindViews during onCreate, so it is set before any click, broadcast or
     * callback uses it for preferences, toasts or intents.
     */
    private Context mContext;

    PrefUtils prefs;

    // Fills in and submits the OTP delivered through the local "otp" broadcast.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                // The view is filled before verifyOTP runs because verifyOTP sends the view's
                // text, not its argument.
                mOtp_view.setOTP(message);
                verifyOTP(message);
            }
        }
    };

    @Override
    public void onResume() {
        // Registering here and unregistering in onPause means broadcast OTPs are only taken while
        // the screen is in the foreground; the two calls must stay paired so the receiver is never
        // unregistered without being registered.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_confirmation_activity);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        toolBarMain = findViewById(R.id.toolbar);
        toolBarMain.setNavigationIcon(R.drawable.back);
        // Back navigation only finishes the screen and sets no result.
        toolBarMain.setNavigationOnClickListener((v) -> finish());

        toolBarMain.setTitle(getString(R.string.verifyOTP));

        mOtpMessage = findViewById(R.id.otpMessage);
        mImageViewEdit = findViewById(R.id.imageViewEdit);
        mOtp_view = findViewById(R.id.otp_view);
        mVerifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        mResendLayout = findViewById(R.id.resendLayout);


        // The number comes from the "ISERVEUSERNAME" intent extra; if the extra is missing, string
        // concatenation shows the text "null".
        mOtpMessage.setText(getString(R.string.otpMessage) + " " + getIntent().getStringExtra("ISERVEUSERNAME"));

        mVerifyOtpBtn.setOnClickListener(this);
        mResendLayout.setOnClickListener(this);

        ImageView imageViewEdit = findViewById(R.id.imageViewEdit);
        // The edit icon leaves the screen in the same way as the back arrow.
        imageViewEdit.setOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resendLayout:
                resendOTP();
                break;

            case R.id.verifyOtpBtn:
                ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
                // The request goes out only when the view reports a non-empty, valid OTP;
                // otherwise the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(mOtp_view.getOTP()) && mOtp_view.hasValidOTP()) {
                    verifyOTP(mOtp_view.getOTP());
                }
                break;
        }
    }

    /**
     * Sends the shop credentials, the intent's sender number and the trimmed view text to
     * senderreg_verifyOTP. A "Success" status starts getUserDetails and toasts the remarks; any
     * other status shows the remarks in an error dialog; an empty body gives a generic toast; a
     * network failure toasts the exception message.
     */
    private void verifyOTP(String getOtp) {
        ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
        // The dialog is a local variable captured by both callbacks, so every call gets and
        // dismisses its own dialog.
        ProgressDialog progressDailog = CustomProgressDialog.ctor(this);
        progressDailog.show();

        ServiceCallApiIServeMoney serviceCall = new ApiServiceGeneratorMoneyTransfer("https://wallet-service.example/api/").createService(ServiceCallApiIServeMoney.class);
        serviceCall.senderreg_verifyOTP(
                PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                getIntent().getStringExtra("ISERVEUSERNAME"),
                mOtp_view.getOTP().toString().trim()
        ).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }

                if (response != null && response.body() != null) {
                    RechargeResponse loginResponse = response.body();
                    // This is an exact, case-sensitive match: "success" or "Failed" both go to the
                    // error dialog.
                    if (loginResponse.getStatus().equals("Success")) {

                        // The login request opens its own dialog after this one is dismissed, so
                        // the user sees one continuous wait.
                        getUserDetails(getIntent().getStringExtra("ISERVEUSERNAME"));
                        Toast.makeText(OTPConfirmationActivity.this, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                    } else
                        ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, "Error", loginResponse.getRemarks());

                } else {
                    Toast.makeText(OTPConfirmationActivity.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Asks login_resendOTPYesBank for a new code for the intent's sender number. Both status
     * branches only toast the remarks, and the screen stays open for the new code to be typed or
     * broadcast.
     */
    private void resendOTP() {
        ApplicationConstant.hideKeypad(OTPConfirmationActivity.this);
        ProgressDialog progressDailog = CustomProgressDialog.ctor(this);
        progressDailog.show();

        ServiceCallApiIServeMoney serviceCall = new ApiServiceGeneratorMoneyTransfer("https://wallet-service.example/api/").createService(ServiceCallApiIServeMoney.class);
        serviceCall.login_resendOTPYesBank(
                PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                getIntent().getStringExtra("ISERVEUSERNAME")
        ).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }

                if (response != null && response.body() != null) {
                    YesAddBenResponse loginResponse = response.body();
                    if (loginResponse.getStatus().equals("Success")) {
                        Toast.makeText(OTPConfirmationActivity.this, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(OTPConfirmationActivity.this, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(OTPConfirmationActivity.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Logs the sender in by mobile number and routes on the reply. It is called after a successful
     * verification and passes on the same intent number.
     */
    private void getUserDetails(String mobileNumber) {

        ApplicationConstant.hideKeypad(this);
        ProgressDialog progressDailog = CustomProgressDialog.ctor(this);
        progressDailog.show();

        ServiceCallApiIServeMoney serviceCall = new ApiServiceGeneratorMoneyTransfer("https://wallet-service.example/api/").createService(ServiceCallApiIServeMoney.class);
        serviceCall.yesbankLogin(
                PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                mobileNumber
        ).enqueue(new Callback<IServMoneyMoneyLogin>() {
            @Override
            public void onResponse(Call<IServMoneyMoneyLogin> call, Response<IServMoneyMoneyLogin> response) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }

                if (response != null) {
                    IServMoneyMoneyLogin loginResponse = response.body();

                    if (loginResponse != null) {

                        // Prints the whole reply to standard output.
                        System.out.println("Sender Validate : " + loginResponse.toString());

                        // The remarks are checked before the response code, so "Customer not
                        // verified" triggers a resend whatever the code is.
                        if (loginResponse.getRemarks().equals("Customer not verified")) {
                            resendOTP();
                        } else if (loginResponse.getResponseCode() == 2) {

                            Intent intent = new Intent(mContext, MoneyRegisterIservmoney.class);
                            intent.putExtra("mobileNumber", mobileNumber);
                            startActivity(intent);

                        } else if (loginResponse.getResponseCode() == 1 && loginResponse.getStatus().equals("Success")) {

                            // Stores the number, customer id, name and balance limit so that later
                            // screens can read them from preferences.
                            PrefUtils.saveToPrefs(mContext, "ISERVEUSERNAME", mobileNumber);
                            PrefUtils.saveToPrefs(mContext, "ISERVUSERID", loginResponse.getData().getCustomerId());
                            PrefUtils.saveToPrefs(mContext, "NAME", loginResponse.getData().getName());
                            PrefUtils.saveToPrefs(mContext, "ISERVEbalance", loginResponse.getData().getBalanceLimit());

                            // The details screen opens on tab 0. finish() removes this screen, so
                            // going back from the details does not return to OTP entry.
                            Intent intent = new Intent(mContext, MoneyDetailsFragmentIServeMoney.class);
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                            finish();

                        } else
                            ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, "Error", loginResponse.getRemarks());

                    } else {
                        // An empty body gets the same generic toast as a missing response.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                    }

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<IServMoneyMoneyLogin> call, Throwable t) {
                // The dialog is closed and the error shown; the screen does not change.
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
