/*
 * Registers a new money-transfer user from a first name, last name and mobile number, then
 * confirms the registration through an OTP dialog. The Add button checks the three fields and
 * calls SetAddUser. Its success response supplies an OTC reference, which DisplayOTPDialog hands
 * to both the resend and the verify calls together with the mobile. A one-second Timer counts
 * timerCounter down to sec on the UI thread before resend is allowed. A successful verification
 * closes the dialog and finishes the activity.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyUser extends AppCompatActivity implements View.OnClickListener {
    Activity activity;
    private EditText mEditFirstName, mEditLastName, mEdBenMobile;
    private Button mBtnAddBeneficary;
    /**
     * Dialog views, bound afresh each time DisplayOTPDialog inflates its layout; the timer task
     * and the click listeners reach them through these fields rather than through locals.
     */
    private Button mResendOtpBtn, mVerifyOtpBtn;
    private EditText mOtpET;
    /**
     * Value the countdown stops at; every timer tick compares timerCounter against it.
     */
    int sec = 0;
    /**
     * Countdown start value. The first tick runs at once and lowers it to 60, so the label shows
     * 60 down to 0 over about a minute. The tick after 0 (about 61 seconds in) cancels the timer
     * and enables resend.
     */
    int timerCounter = 61;
    private TextView mOtpVerificationTV;
    PrefUtils prefUtils;
    ServiceCallApi_MoneyTransfer serviceCallApi;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        bindViews();
    }
    private void bindViews() {
        // Both context fields point at this activity, so progress dialogs and message dialogs
        // created later in network callbacks have an activity window to attach to.
        mContext = this;
        activity = this;


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before getSupportActionBar
        // below, which sets its title.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back);

        getSupportActionBar().setTitle("Register User");
        if (toolbar != null) {

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }


        mEditFirstName = findViewById(R.id.EditFirstName);
        mEditLastName = findViewById(R.id.EditLastName);
        mEdBenMobile = findViewById(R.id.edBenMobile);
        mBtnAddBeneficary = findViewById(R.id.btnAddBeneficary);

        mBtnAddBeneficary.setOnClickListener(this);
        // Prefills the mobile from the launching intent's "mobile" extra; the user can still edit
        // it before validation.
        mEdBenMobile.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddBeneficary:
                // Fields are checked in the order first name, last name, mobile, and only the
                // first empty one gets an error. Each field that passes has its earlier error
                // cleared. Values are trimmed, so a field holding only spaces counts as empty, and
                // the trimmed values are what SetAddUser sends.
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter First Name");
                } else {
                    mEditFirstName.setError(null);
                    if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                        mEditLastName.setError("Enter Last Name");
                    } else {
                        mEditLastName.setError(null);
                        if (TextUtils.isEmpty(mEdBenMobile.getText().toString().trim())) {
                            mEdBenMobile.setError("Enter Mobile Number");
                        } else {
                            mEdBenMobile.setError(null);
                            SetAddUser(mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(), mEdBenMobile.getText().toString().trim());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the registration asynchronously; Retrofit delivers onResponse and onFailure on the
     * main thread, so both can dismiss the progress dialog and show dialogs directly.
     */
    private void SetAddUser(String fname, String lname, String mobile) {
        ApplicationConstant.hideKeypad(activity);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
        pDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://transfer-host.example/api/");
        serviceCallApi = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApi_MoneyTransfer.class);
        serviceCallApi.registerUserForMoneyTransfer("API_USER_ID", "API_PASSWORD", mobile, fname, lname).enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                AddBeneficaryResponse addBeneficaryResponse = response.body();
                // Retrofit gives a null body when the response is not successful or has no body,
                // so the HTTP status message is shown instead.
                if (addBeneficaryResponse == null) {
                    ApplicationConstant.DisplayMessageDialog(activity, "Failed", response.message());
                    return;
                }
                // Only the exact status "Success" opens the OTP dialog, and its data carries the
                // OTC reference that resend and verify both need. Any other status is shown as the
                // dialog title, with the server's remarks as the message.
                if (addBeneficaryResponse.getStatus().equals("Success")) {
                    DisplayOTPDialog(addBeneficaryResponse.getData().getOTCRef(), mobile);
                } else {

                    ApplicationConstant.DisplayMessageDialog(activity, addBeneficaryResponse.getStatus(), addBeneficaryResponse.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(activity, "Failure", t.getMessage());
            }
        });
    }

    /**
     * Builds a non-cancelable OTP dialog. otcRef and mobile are captured by the listeners, so
     * resend and verify always refer to the registration that opened this dialog.
     */
    private void DisplayOTPDialog(final String otcRef, final String mobile) {

        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm OTP")
                .setCancelable(false)
                .setView(alertLayout);


        mVerifyOtpBtn = alertLayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = alertLayout.findViewById(R.id.otpET);
        mResendOtpBtn = alertLayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = alertLayout.findViewById(R.id.otpVerificationTV);
        final AlertDialog alert = builder.create();


        // Plain text class, so the OTP field accepts letters as well as digits.
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        final Timer t = new Timer();
        // Resend starts grey and disabled; the timer turns it back on, with the primary color,
        // when the countdown ends.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        // Count down each second; resend OTP is enabled once the counter runs out
        t.scheduleAtFixedRate(
                new TimerTask() {
                    public void run() {
                        // TimerTask runs on the Timer's own background thread, so every view
                        // change is posted to the UI thread through runOnUiThread.
                        runOnUiThread(new Runnable() {
                                          public void run() {
                                              // Reaching sec cancels the Timer, so no further
                                              // ticks run and the label keeps its last value.
                                              if (timerCounter == sec) {
                                                  t.cancel();
                                                  timerCounter = 0;
                                                  mResendOtpBtn.setClickable(true);
                                                  mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                                  mResendOtpBtn.setEnabled(true);
                                              } else {
                                                  --timerCounter;
                                                  mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));
                                              }
                                          }
                                      }
                        );
                    }
                },
                0,
                1000);


        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for a new OTP for the same mobile and OTC reference. Both
                // success and non-success statuses are reported by toasting the server's remarks,
                // and the OTP dialog stays open for verification.
                ApplicationConstant.hideKeypad(AddMoneyUser.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(AddMoneyUser.this);
                pDialog.show();
                ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://transfer-host.example/api/");
                serviceCallApi = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApi_MoneyTransfer.class);
                serviceCallApi.resendOTP("API_USER_ID", "API_PASSWORD", mobile, otcRef).enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        AddBeneficaryResponse addBeneficaryResponse = response.body();
                        if (addBeneficaryResponse == null) {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (addBeneficaryResponse.getStatus().equals("Success")) {
                            Toast.makeText(mContext, addBeneficaryResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, addBeneficaryResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty trimmed OTP only sets an error on the field; no request is sent.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");

                } else {
                    ApplicationConstant.hideKeypad(AddMoneyUser.this);
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(AddMoneyUser.this);
                    pDialog.show();
                    ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://transfer-host.example/api/");
                    serviceCallApi = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApi_MoneyTransfer.class);
                    // Verification reuses the captured mobile and OTC reference together with the
                    // trimmed OTP. Its result is parsed as a RechargeResponse, and only its status
                    // and remarks are read.
                    serviceCallApi.verifyOTP("API_USER_ID", "API_PASSWORD", mobile, otcRef, mOtpET.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
                        @Override
                        public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            RechargeResponse OTPResponse = response.body();
                            if (OTPResponse == null) {
                                ApplicationConstant.DisplayMessageDialog(AddMoneyUser.this, "Failed", response.message());
                                return;
                            }
                            // On success the dialog is dismissed and the activity finished,
                            // returning to the screen that started it. On any other status the
                            // dialog stays open, so the user can retype the OTP or resend it.
                            if (OTPResponse.getStatus().equals("Success")) {
                                Toast.makeText(mContext, OTPResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                alert.dismiss();
                                finish();
                            } else {

                                ApplicationConstant.DisplayMessageDialog(AddMoneyUser.this, "Failed", OTPResponse.getRemarks());
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(Call<RechargeResponse> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            ApplicationConstant.DisplayMessageDialog(AddMoneyUser.this, "Failure", t.getMessage());
                        }
                    });
                }
            }
        });
        // The back key is consumed here, so it still closes the dialog despite
        // setCancelable(false) but leaves the activity open; all other keys pass through to the
        // default handling.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
                if (keycode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                } else
                    return false;
            }
        });
        alert.show();


    }
}
