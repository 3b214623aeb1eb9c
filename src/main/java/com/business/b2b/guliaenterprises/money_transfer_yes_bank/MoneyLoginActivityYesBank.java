/*
 * Signs a money-transfer sender in by mobile number and sends them to the next screen based on the
 * server's reply. A click on the login button checks that the number field is not blank, then
 * getUserDetails sends an asynchronous login request with that number. Its callback routes an
 * unverified sender to resendOTp, which asks for a new OTP and opens the OTP confirmation screen.
 * An unregistered sender goes to registration, and a signed-in sender's details are saved to
 * preferences before the details screen opens. Both requests share the service field and the
 * activity context kept in mContext.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments.MoneyDetailsFragmentYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.ServiceCallApiYesBank;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;

public class MoneyLoginActivityYesBank extends AppCompatActivity implements View.OnClickListener {

    private TextView mMoneyTransferusername;
    private EditText mMoneyTransfermobilenumber;
    private Button mMoneyTransferLogin;
    Context mContext;
    PrefUtils prefs;
    /**
     * Rebuilt before each request, so the login call and the OTP resend call each hold their own
     * service instance.
     */
    ServiceCallApiYesBank service;
    int sec = 0;
    int timerCounter = 61;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        // Runs after setContentView because findViewById only finds views once the layout is
        // inflated.
        bindViews();
    }


    /**
     * Also sets mContext, which the network callbacks use for intents, toasts and preferences.
     */
    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setTitle("Money Transfer");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar back arrow closes this screen and returns to whatever launched
                    // it.
                    finish();
                }
            });
        }
        mMoneyTransfermobilenumber = (EditText) findViewById(R.id.moneyTransfermobilenumber);
        mMoneyTransferLogin = (Button) findViewById(R.id.moneyTransferLogin);
        // Clicks reach onClick below because this activity implements View.OnClickListener.
        mMoneyTransferLogin.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moneyTransferLogin) {
            // Input is trimmed first, so a field holding only spaces, e.g. "   ", is treated as
            // empty and no request is sent.
            if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                mMoneyTransfermobilenumber.setError("Enter mobile number");
            } else {
                // Clears any earlier error shown on the field before the request goes out.
                mMoneyTransfermobilenumber.setError(null);
                getUserDetails(mMoneyTransfermobilenumber.getText().toString().trim());
            }
        }
    }


    private void getUserDetails(final String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        // The dialog is final so both callbacks can dismiss it; it stays up until one of them
        // runs.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service = (new ApiServiceGeneratorMoneyTransfer("https://payments.example/api/")
                .createService(ServiceCallApiYesBank.class));
        service.yesbankLogin("YOUR_API_USER_ID", "YOUR_API_PASSWORD", mobileNumber).enqueue(new Callback<YesBankMoneyLogin>() {
            @Override
            public void onResponse(Call<YesBankMoneyLogin> call, retrofit2.Response<YesBankMoneyLogin> response) {
                // Dismissed first so the dialog closes whichever branch below is taken.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    // Retrofit gives a null body for non-2xx replies, which falls through to the
                    // generic error toast.
                    YesBankMoneyLogin yesBankMoneyLogin = response.body();
                    if (yesBankMoneyLogin != null) {
                        System.out.println("Sender Validate : " + yesBankMoneyLogin.toString());
                        // Unverified sender: request a new OTP before continuing
                        if(yesBankMoneyLogin.getRemarks().equals("Customer not verified")){
                            // The remarks check runs before any response-code check, so an
                            // unverified sender is always sent to the OTP resend, whatever code
                            // came back.
                            resendOTp(mobileNumber);
                        }else if(yesBankMoneyLogin.getResponseCode() == 2){
                            // Response code 2 opens registration and passes the typed number under
                            // the "mobileNumber" extra.
                            Intent intent= new Intent(mContext,MoneyRegisterYesBank.class);
                            intent.putExtra("mobileNumber",mobileNumber);
                            startActivity(intent);
                        }else if(yesBankMoneyLogin.getResponseCode() == 1 && yesBankMoneyLogin.getStatus().equals("Success")){
                            // Only code 1 together with status "Success" reaches here; the number
                            // and sender details are stored under these exact keys, e.g. the
                            // number under "YSEBANUSERNAME".
                            prefs.saveToPrefs(mContext,"YSEBANUSERNAME",mobileNumber);
                            prefs.saveToPrefs(mContext,"YSEBANKFIRSTNAME",yesBankMoneyLogin.getData().getSEDNERFNAME());
                            prefs.saveToPrefs(mContext,"YESBANKLASTNAME",yesBankMoneyLogin.getData().getSENDERLNAME());
                            prefs.saveToPrefs(mContext,"SENDERTITLE",yesBankMoneyLogin.getData().getSENDERTITLE());
                            prefs.saveToPrefs(mContext,"SENDERTOTALLIMIT",yesBankMoneyLogin.getData().getSENDERMONTHLYBAL());
                            prefs.saveToPrefs(mContext,"SENDERREMAININGLIMIT",yesBankMoneyLogin.getData().getSENDERAVAILBAL());
                            Intent intent = new Intent(mContext, MoneyDetailsFragmentYesBank.class);
                            // Tab position 0 selects the first tab of the details screen.
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                        }else{
                            // Any other reply, e.g. code 1 with a status other than "Success",
                            // shows the server's remarks in an error dialog.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivityYesBank.this, "Error", yesBankMoneyLogin.getRemarks());
                        }
                    } else {

                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesBankMoneyLogin> call, Throwable t) {
                // A network failure only closes the dialog; the user sees no message.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Same request pattern as getUserDetails, but it calls the resend-OTP endpoint, and its reply
     * type carries the RG code and bene id needed for OTP confirmation.
     */
    private void resendOTp(final String mobileNumber) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        service = (new ApiServiceGeneratorMoneyTransfer("https://payments.example/api/")
                .createService(ServiceCallApiYesBank.class));
        service.resendOTPLoginMoneyYesBank("YOUR_API_USER_ID", "YOUR_API_PASSWORD", mobileNumber).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, retrofit2.Response<YesAddBenResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    YesAddBenResponse yesAddBenResponse = response.body();
                   if(yesAddBenResponse == null)
                   {
                       // A null body here means a non-2xx reply, or a reply the converter read as
                       // empty.
                       Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                   }else if(yesAddBenResponse.getStatus().equals("Success"))
                   {
                       // Only a "Success" status opens OTP confirmation, passing the number, RG
                       // code and bene id as extras.
                       Intent intent = new Intent(mContext, OTPConfirmationActivity.class);
                       intent.putExtra("YSEBANUSERNAME", mobileNumber);
                       intent.putExtra("YSEBANRGCODE", yesAddBenResponse.getData().getRGCode());
                       intent.putExtra("YSEBANKBENEID", yesAddBenResponse.getData().getBeneid());
                       startActivity(intent);
                   }else{
                       // A non-success reply shows the server's remarks in a short toast, and the
                       // user stays on this screen.
                       Toast.makeText(mContext, yesAddBenResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                   }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                // As with login, a failed resend request only closes the dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
