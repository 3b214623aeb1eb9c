/*
 * Lets a user enter a sender mobile number and then either log in to money transfer or start KYC
 * registration. Both buttons share one click handler, which rejects a blank trimmed number before
 * any network call. Login calls the user-details service and, depending on the response status,
 * opens the new-user form, opens the dashboard with balance extras while saving numbers to
 * preferences, or shows the server's message. KYC fetches an HTML page, strips escaped line breaks
 * and backslashes, and hands it to the web view screen. Each call shows a progress dialog that its
 * callback dismisses before handling the result.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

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

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.Senderkycupdate;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.DMTMoneyLogin;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferLogin extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    private EditText mMoneyTransfermobilenumber;
    private Button mMoneyTransferLogin, mKycRegistration;
    /**
     * Reassigned by each request method; it holds the service built for the most recent call.
     */
    ServiceCallApi_MoneyTransfer serviceCallApi;
    PrefUtils prefUtils;
    private TextView mTxtNotest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        bindViews();
    }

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
                    finish();
                }
            });
        }

        mMoneyTransfermobilenumber = (EditText) findViewById(R.id.moneyTransfermobilenumber);
        mMoneyTransferLogin = (Button) findViewById(R.id.moneyTransferLogin);
        mMoneyTransferLogin.setOnClickListener(this);
        mKycRegistration = (Button) findViewById(R.id.kycRegistration);
        mTxtNotest = (TextView)findViewById(R.id.txtNotest);
        // The KYC button and its note are made visible here regardless of how the layout declares
        // them.
        mKycRegistration.setVisibility(View.VISIBLE);
        mTxtNotest.setVisibility(View.VISIBLE);
        mKycRegistration.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.moneyTransferLogin:

                // Because the text is trimmed, a number made only of spaces counts as empty and
                // gets the field error instead of a request.
                if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())){
                    mMoneyTransfermobilenumber.setError("Enter mobile number");
                }else {
                    // Clears any error left from an earlier empty attempt before the request
                    // starts.
                    mMoneyTransfermobilenumber.setError(null);
                    getUserDetails(mMoneyTransfermobilenumber.getText().toString().trim());
                }
                break;

            case R.id.kycRegistration:

                if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())){
                    mMoneyTransfermobilenumber.setError("Enter mobile number");
                }else {
                    mMoneyTransfermobilenumber.setError(null);
                    // Same validation as login; the trimmed number goes to the KYC request
                    // instead.
                    senderkycupdate(mMoneyTransfermobilenumber.getText().toString().trim());
                }
                break;
        }

    }

    /**
     * Runs asynchronously: enqueue returns at once and Retrofit delivers the callback later on the
     * main thread, so the dialog stays up until onResponse or onFailure dismisses it.
     */
    private void getUserDetails(final String userName) {

        // Hides the soft keyboard before the progress dialog appears.
        ApplicationConstant.hideKeypad(MoneyTransferLogin.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyTransferLogin.this);
        pDialog.show();

        // A new service is built for every call from the base address; nothing is cached between
        // requests.
        serviceCallApi = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/").createService(ServiceCallApi_MoneyTransfer.class);
        Call<DMTMoneyLogin>call = serviceCallApi.getUserDetails("YOUR_API_USER_ID", "YOUR_API_PASSWORD", userName);

        call.enqueue(new Callback<DMTMoneyLogin>() {
            @Override
            public void onResponse(Call<DMTMoneyLogin> call, Response<DMTMoneyLogin> response) {
                // Dismissed first so that every branch below, including the error dialogs, runs
                // with the progress dialog gone.
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }

                DMTMoneyLogin dmtMoneyLogin = response.body();


                // Retrofit gives a null body when the HTTP status is not successful; that case
                // goes to the else branch below.
                if (dmtMoneyLogin != null){
                    // Status "2" sends the typed number to the AddMoneyUser screen under the
                    // "mobile" extra.
                    if (dmtMoneyLogin.getResponseStatus().equals("2")){
                        Intent intent = new Intent(mContext,AddMoneyUser.class);
                        intent.putExtra("mobile",userName);
                        startActivity(intent);
                    }else if (dmtMoneyLogin.getResponseStatus().equals("1") && dmtMoneyLogin.getStatus().equals("Success")){
                        Intent intent = new Intent(mContext,MoneyTransferDashboard.class);
                        // Keys must match what MoneyTransferDashboard reads, including the
                        // backtick in the remit-limit key.
                        intent.putExtra("availablebal`",dmtMoneyLogin.getData().getRemitLimitAvailable());
                        intent.putExtra("balance",dmtMoneyLogin.getData().getBalance());
                        // Two keys are saved: "number" holds the number the server returns and
                        // feeds the dashboard greeting, and "mobile" holds the number as typed,
                        // which ViewBeneficiary later reads to fetch the list.
                        prefUtils.saveToPrefs(mContext,"number",dmtMoneyLogin.getData().getMobileno());
                        prefUtils.saveToPrefs(mContext,"mobile",userName);
                        startActivity(intent);
                    }else {
                        // Any other combination shows the server's own status and remarks as the
                        // dialog title and message.
                        ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this,dmtMoneyLogin.getStatus(),dmtMoneyLogin.getRemarks());
                    }
                }else {
                    // Reached only with a null body, so both conditions are false and the dialog
                    // receives null for its title and message.
                    ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this,dmtMoneyLogin != null ? dmtMoneyLogin.getStatus() : null,dmtMoneyLogin != null ? dmtMoneyLogin.getRemarks() : null);
                }
            }

            @Override
            public void onFailure(Call<DMTMoneyLogin> call, Throwable t) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                // Network and conversion errors land here; the throwable's message becomes the
                // dialog text.
                ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this, "Failure", t.getMessage());
            }
        });
    }

    /**
     * Uses the same request pattern as getUserDetails, but fetches the KYC page; the fourth
     * argument is always the fixed value "GPRS".
     */
    private void senderkycupdate(String mobileno) {

        ApplicationConstant.hideKeypad(MoneyTransferLogin.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyTransferLogin.this);
        pDialog.show();

        serviceCallApi = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/").createService(ServiceCallApi_MoneyTransfer.class);
        Call<Senderkycupdate>call = serviceCallApi.getsender_kyc_update("YOUR_API_USER_ID", "YOUR_API_PASSWORD",mobileno,"GPRS");

        call.enqueue(new Callback<Senderkycupdate>() {
            @Override
            public void onResponse(Call<Senderkycupdate> call, Response<Senderkycupdate> response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }

                Senderkycupdate senderkycupdate = response.body();
                // Unlike the login flow, a null body shows the HTTP reason phrase and returns
                // before any field is read.
                if (senderkycupdate == null) {
                    ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this, "Failed", response.message());
                    return;
                }
                if (senderkycupdate.getStatus().equals("Success")){

                    // Order matters: the first replace removes the literal four-character sequence
                    // backslash-r-backslash-n, and the second drops every remaining backslash. For
                    // example, <p class=\"k\">\r\n becomes <p class="k">. Stripping backslashes
                    // first would leave a stray "rn" in the text.
                    String kycHTML = senderkycupdate.getData().replace("\\r\\n","").replace("\\","");
                    Intent intent = new Intent(MoneyTransferLogin.this,SenderKyc_Update_Activity.class);
                    intent.putExtra("senderkycupdate",kycHTML);
                    startActivity(intent);
                }else {

                    // Any status other than Success shows the server's remarks and keeps the user
                    // on this screen.
                    ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this,"Failed",senderkycupdate.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<Senderkycupdate> call, Throwable t) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(MoneyTransferLogin.this, "Failure", t.getMessage());
            }
        });
    }
}
