/*
 * Verifies the OTP for a beneficiary that is being added, then closes with a result the caller can
 * act on. As on the sender screen, the code is either typed and submitted with the verify button
 * or filled and submitted from a local "otp" broadcast that is accepted only while the screen is
 * resumed. verifyOTP sends the shop credentials, the sender number saved in preferences, the code
 * and the intent's "YSEBANRGCODE" and "YSEBANKBENEID" extras. resendOTP asks for a new code for
 * the same saved sender. Each request creates its own service and its own progress dialog, which
 * both callbacks dismiss.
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
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;
import com.business.b2b.guliaenterprises.iservmoney.utils.OtpViewSixDigit;
import com.business.b2b.guliaenterprises.utils.TypefacedButtonView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms a new beneficiary by OTP. The caller gets RESULT_OK after a successful verification
 * or a successful resend.
 * Every other exit leaves RESULT_CANCELED.
 */
public class OTPVerifyBeneficiaryActivity extends AppCompatActivity implements View.OnClickListener {

    private OtpViewSixDigit mOtp_view;
    private CustomNormalFontTextView mOtpMessage;
    private android.widget.ImageView mImageViewEdit;
    private TypefacedButtonView mVerifyOtpBtn;
    private LinearLayout mResendLayout;
    private Toolbar toolBarMain;
    private Context mContext;

    PrefUtils prefs;

    // Fills in and submits the OTP delivered through the local "otp" broadcast.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                // The view is filled first because verifyOTP sends the view's text rather than the
                // broadcast string.
                mOtp_view.setOTP(message);
                verifyOTP(message);
            }
        }
    };

    @Override
    public void onResume() {
        // Paired with the unregister call in onPause, so the receiver is active only between
        // resume and pause.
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
        // The back arrow sets RESULT_CANCELED explicitly before finishing.
        toolBarMain.setNavigationOnClickListener((v) -> {

            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        });

        toolBarMain.setTitle(getString(R.string.verifyOTP));

        mOtpMessage = findViewById(R.id.otpMessage);
        mImageViewEdit = findViewById(R.id.imageViewEdit);
        mOtp_view = findViewById(R.id.otp_view);
        mVerifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        mResendLayout = findViewById(R.id.resendLayout);

        // The message shows the intent's "YSEBANUSERNAME"; requests send the sender number the iServ
        // login saved as "ISERVEUSERNAME". Both hold the same number.
        mOtpMessage.setText(getString(R.string.otpMessage) + " " + getIntent().getStringExtra("YSEBANUSERNAME"));

        mVerifyOtpBtn.setOnClickListener(this);
        mResendLayout.setOnClickListener(this);

        ImageView imageViewEdit = findViewById(R.id.imageViewEdit);
        // Unlike the back arrow, this path finishes without calling setResult.
        imageViewEdit.setOnClickListener(view -> finish());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resendLayout:
                resendOTP();
                break;

            case R.id.verifyOtpBtn:
                ApplicationConstant.hideKeypad(OTPVerifyBeneficiaryActivity.this);
                // A tap sends nothing unless the view holds a non-empty code that it reports as
                // valid.
                if (!TextUtils.isEmpty(mOtp_view.getOTP()) && mOtp_view.hasValidOTP()) {
                    verifyOTP(mOtp_view.getOTP());
                }
                break;
        }
    }

    /**
     * Sends the verification request and ends the screen only on a "Success" status. Other
     * statuses show the remarks in an error dialog and keep the screen open for another try; an
     * empty body or a network failure only shows a toast.
     */
    private void verifyOTP(String getOtp) {
        ApplicationConstant.hideKeypad(OTPVerifyBeneficiaryActivity.this);
        ProgressDialog progressDailog = CustomProgressDialog.ctor(this);
        progressDailog.show();

        ServiceCallApiIServeMoney serviceCall = new ApiServiceGeneratorMoneyTransfer("https://wallet-service.example/api/").createService(ServiceCallApiIServeMoney.class);
        // The sender number is read from preferences, not from the intent. A missing rgcode or
        // beneficiary-id extra is passed on as null.
        serviceCall.verifyOTP(
                PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "ISERVEUSERNAME", ""),
                mOtp_view.getOTP().toString().trim(),
                getIntent().getStringExtra("YSEBANRGCODE"),
                getIntent().getStringExtra("YSEBANKBENEID")
        ).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }

                if (response != null && response.body() != null) {
                    RechargeResponse loginResponse = response.body();
                    // An exact, case-sensitive comparison: any other spelling counts as failure.
                    if (loginResponse.getStatus().equals("Success")) {
                        Toast.makeText(mContext, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                        // RESULT_OK lets the beneficiary list reload after a verification.
                        setResult(RESULT_OK, new Intent());
                        // setResult comes before finish so that the caller receives RESULT_OK.
                        finish();
                    } else
                        ApplicationConstant.DisplayMessageDialog(OTPVerifyBeneficiaryActivity.this, "Error", loginResponse.getRemarks());

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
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
     * Requests a new code through recipentadd_resendOTP using the saved sender number only; no
     * beneficiary id is sent. A "Success" status closes the screen with RESULT_OK instead of
     * waiting here for the new code, while any other status only toasts the remarks and leaves the
     * screen open.
     */
    private void resendOTP() {
        ApplicationConstant.hideKeypad(OTPVerifyBeneficiaryActivity.this);
        ProgressDialog progressDailog = CustomProgressDialog.ctor(this);
        progressDailog.show();

        ServiceCallApiIServeMoney serviceCall = new ApiServiceGeneratorMoneyTransfer("https://wallet-service.example/api/").createService(ServiceCallApiIServeMoney.class);
        serviceCall.recipentadd_resendOTP(
                PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "ISERVEUSERNAME", "")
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
                        Toast.makeText(mContext, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        Toast.makeText(mContext, loginResponse.getRemarks(), Toast.LENGTH_SHORT).show();


                } else {
                    // With an empty body only the generic toast is shown; no result is set and the
                    // screen stays open.
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (progressDailog != null) {
                    if (progressDailog.isShowing())
                        progressDailog.dismiss();
                }
                // A network failure shows the exception message and leaves the screen open with no
                // result set.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
