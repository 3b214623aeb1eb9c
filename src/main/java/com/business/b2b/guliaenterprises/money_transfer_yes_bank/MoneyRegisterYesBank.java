/*
 * Collects a sender's first name, last name and mobile number, checks that none is blank, and
 * sends them with the stored login credentials to register the sender. The mobile number comes
 * pre-filled from the launching Intent's "mobileNumber" extra. On a "Success" answer it opens
 * OTPConfirmationActivity. It passes the number, the registration code and the beneficiary id as
 * extras, which the OTP screen later sends back with the code. Any other status is shown in a
 * message dialog.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.ServiceCallApiYesBank;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a Yes Bank sender; the sender's OTP is then confirmed in OTPConfirmationActivity.
 */
public class MoneyRegisterYesBank extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditFirstName, mEditLastName, mEditMobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register_iservmoney);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Register");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mEditMobileNumber = (EditText) findViewById(R.id.editMobileNumber);
        mEditMobileNumber.setText(getIntent().getStringExtra("mobileNumber"));
        findViewById(R.id.btnRegister).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in this order, mobile first, and only the first blank one gets an
        // error. With all three empty, only the mobile field is marked. Text made only of spaces
        // counts as blank because of trim().
        for (EditText field : new EditText[]{mEditMobileNumber, mEditFirstName, mEditLastName}) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                // The error text reuses the field's hint, so a hint of "First Name" gives "Enter
                // First Name".
                field.setError("Enter " + field.getHint());
                return;
            }
        }
        registerSender(mEditMobileNumber.getText().toString().trim());
    }

    private void registerSender(final String mobileNumber) {
        // The keyboard is closed first. The progress dialog then stays up until one of the two
        // callbacks dismisses it.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        ServiceCallApiYesBank service = new ApiServiceGeneratorMoneyTransfer("https://payments.example/api/").createService(ServiceCallApiYesBank.class);
        // Positional arguments: stored username and password, first name, last name, the validated
        // mobile, then four empty strings for parameters this screen does not collect.
        service.registerUserForMoneyTransferYesBank(PrefUtils.getFromPrefs(this, "username", ""), PrefUtils.getFromPrefs(this, "password", ""),
                mEditFirstName.getText().toString().trim(), mEditLastName.getText().toString().trim(), mobileNumber, "", "", "", "")
                .enqueue(new Callback<YesAddBenResponse>() {
                    @Override
                    public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                        // Dismissed before anything else, so the dialog also closes when the body
                        // is null and the method returns early.
                        progressDialog.dismiss();
                        YesAddBenResponse registration = response.body();
                        // A null body, as Retrofit gives for a non-2xx reply, ends silently with
                        // no message to the user.
                        if (registration == null) {
                            return;
                        }
                        // The status is compared case-sensitively, so "success" would take the
                        // error branch.
                        if (registration.getStatus().equals("Success")) {
                            Intent intent = new Intent(MoneyRegisterYesBank.this, OTPConfirmationActivity.class);
                            // These three extra keys must match the ones OTPConfirmationActivity
                            // reads. The code and id come from this answer and are sent back with
                            // the OTP.
                            intent.putExtra("YSEBANUSERNAME", mobileNumber);
                            intent.putExtra("YSEBANRGCODE", registration.getData().getRGCode());
                            intent.putExtra("YSEBANKBENEID", registration.getData().getBeneid());
                            // This screen is not finished, so going back from the OTP screen
                            // returns here with the fields still filled.
                            startActivity(intent);
                        } else {
                            // The server's status becomes the dialog title and its remarks the
                            // message.
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterYesBank.this, registration.getStatus(), registration.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                        // Network or conversion failures only close the progress dialog, and
                        // nothing is shown.
                        progressDialog.dismiss();
                    }
                });
    }
}
