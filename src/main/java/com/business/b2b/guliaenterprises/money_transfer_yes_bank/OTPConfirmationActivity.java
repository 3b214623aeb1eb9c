/*
 * Takes the sender's mobile number, registration code and beneficiary id from the Intent built by
 * MoneyRegisterYesBank and shows a prompt ending in the number. The user then enters a four-digit
 * code or asks for it again. Verify sends the code with the stored credentials and both ids. On
 * "Success" the number is saved in preferences under "YSEBANUSERNAME", where
 * MoneyDetailsFragmentYesBank reads it, and that screen opens on its first tab while this one
 * closes. Resend only reports the server's remarks in a toast.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments.MoneyDetailsFragmentYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.OtpViewFourDigit;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.ServiceCallApiYesBank;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms a Yes Bank sender's four-digit OTP for the number in the extra "YSEBANUSERNAME", then
 * opens the sender's screen, which logs the sender in again.
 */
public class OTPConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    private OtpViewFourDigit mOtp_view;
    /**
     * Built once in onCreate and shared by the resend and verify requests.
     */
    private ServiceCallApiYesBank service;
    private String mMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_confirmation_yes_bank);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle(getString(R.string.verifyOTP));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field because resend, verify and the saved preference all need the same
        // number.
        mMobile = getIntent().getStringExtra("YSEBANUSERNAME");
        ((TextView) findViewById(R.id.otpMessage)).setText(getString(R.string.otpMessage) + " " + mMobile);
        mOtp_view = (OtpViewFourDigit) findViewById(R.id.otp_view);
        findViewById(R.id.verifyOtpBtn).setOnClickListener(this);
        findViewById(R.id.resendLayout).setOnClickListener(this);
        service = new ApiServiceGeneratorMoneyTransfer("https://payments.example/api/").createService(ServiceCallApiYesBank.class);
    }

    @Override
    public void onClick(View view) {
        ApplicationConstant.hideKeypad(this);
        // One listener serves both controls: the resend layout is told apart by its id, and any
        // other click counts as verify.
        if (view.getId() == R.id.resendLayout) {
            // Resend sends only the credentials and number. Its reply's data is not read, so
            // verify still sends the ids that came in the Intent.
            service.login_resendOTPYesBank(PrefUtils.getFromPrefs(this, "username", ""), PrefUtils.getFromPrefs(this, "password", ""), mMobile)
                    .enqueue(new Callback<YesAddBenResponse>() {
                        @Override
                        public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                            // Only the remarks are toasted, whatever the status. A null body or a
                            // failure shows nothing, and this call uses no progress dialog.
                            if (response.body() != null) {
                                Toast.makeText(OTPConfirmationActivity.this, response.body().getRemarks(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                        }
                    });
        } else if (mOtp_view.hasValidOTP()) {
            // Nothing is sent unless the view reports a valid code. This method shows no message
            // for an incomplete entry.
            verifyOTP(mOtp_view.getOTP());
        }
    }

    private void verifyOTP(String otp) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // The code and id are read from the Intent at call time, so they are the values
        // MoneyRegisterYesBank put there.
        service.senderreg_verifyOTP(PrefUtils.getFromPrefs(this, "username", ""), PrefUtils.getFromPrefs(this, "password", ""), mMobile, otp,
                getIntent().getStringExtra("YSEBANRGCODE"), getIntent().getStringExtra("YSEBANKBENEID"))
                .enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        progressDialog.dismiss();
                        RechargeResponse verification = response.body();
                        // The progress dialog is already gone. A null body leaves the user on this
                        // screen with no message.
                        if (verification == null) {
                            return;
                        }
                        // Case-sensitive match, as on the register screen.
                        if (verification.getStatus().equals("Success")) {
                            // Saved before leaving, because the next screen reads this preference
                            // in onCreate to know which sender to log in.
                            PrefUtils.saveToPrefs(OTPConfirmationActivity.this, "YSEBANUSERNAME", mMobile);
                            Intent intent = new Intent(OTPConfirmationActivity.this, MoneyDetailsFragmentYesBank.class);
                            // Tab 0 is the beneficiary list, whose load performs the login.
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                            // Finished so that going back from the sender screen skips this one.
                            // The register screen beneath stays on the stack.
                            finish();
                        } else {
                            // Unlike the register screen, the title here is always "Error", and
                            // the remarks are the message.
                            ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, "Error", verification.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        // A failure only closes the dialog, and the user can try again.
                        progressDialog.dismiss();
                    }
                });
    }
}
