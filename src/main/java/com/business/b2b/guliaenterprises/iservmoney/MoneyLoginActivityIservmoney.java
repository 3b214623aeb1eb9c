/*
 * Takes a sender's mobile number, checks it against a remote money-transfer service, and sends the
 * user to the screen that fits the reply. A click on the login button validates the field and
 * calls getUserDetails. That method sends the agent username and password stored in PrefUtils
 * together with the number. Its callback may then call resendOTp, open the registration screen,
 * save the customer's details and open the details screen, or open OTP confirmation. Both network
 * methods show a progress dialog before enqueuing and dismiss it in both callbacks, and each
 * builds a fresh generator whose service is kept in the shared service field.
 */
package com.business.b2b.guliaenterprises.iservmoney;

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
import com.business.b2b.guliaenterprises.iservmoney.fragments.MoneyDetailsFragmentIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.IServMoneyMoneyLogin;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyLoginActivityIservmoney extends AppCompatActivity implements View.OnClickListener {

    Context mContext;
    PrefUtils prefs;
    ServiceCallApiIServeMoney service;
    int timerCounter = 61;
    int sec;
    private Button mMoneyTransferLogin;
    private TextView mMoneyTransferusername;
    private EditText mMoneyTransfermobilenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        bindViews();
    }

    private void bindViews() {

        mContext = MoneyLoginActivityIservmoney.this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // getSupportActionBar only returns the toolbar-backed bar after setSupportActionBar above
        // has run, so these two lines must stay in this order.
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
        // The activity itself is the listener, and onClick tells buttons apart by view id.
        mMoneyTransferLogin.setOnClickListener(MoneyLoginActivityIservmoney.this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.moneyTransferLogin:

                // The text is trimmed before the check, so input made only of spaces counts as
                // empty: the field shows an error and the return stops before any request is sent.
                if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                    mMoneyTransfermobilenumber.setError("Enter mobile number");
                    return;
                } else {
                    // Clears an error left by an earlier empty submit once the field has a value.
                    mMoneyTransfermobilenumber.setError(null);
                }

                // The trimmed value is what gets sent, so " 9876 " goes out as "9876".
                getUserDetails(mMoneyTransfermobilenumber.getText().toString().trim());
                break;
        }
    }

    /**
     * The parameter holds the customer mobile number typed on this screen. Retrofit's enqueue runs
     * the request in the background and delivers the callbacks on the main thread, so the
     * callbacks can touch views and start activities directly.
     */
    private void getUserDetails(final String ISERVEUSERNAME) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog dialog = CustomProgressDialog.ctor(this);
        dialog.show();
        ApiServiceGeneratorMoneyTransfer serviceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://wallet.service.example/api/");

        service = serviceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);

        // Arguments are the stored agent username, the stored password (an empty string when the
        // key is absent) and the customer number, in that order.
        Call<IServMoneyMoneyLogin> call = service.yesbankLogin(prefs.getFromPrefs(mContext, "username", ""), prefs.getFromPrefs(mContext, "password", ""), ISERVEUSERNAME);
        call.enqueue(new Callback<IServMoneyMoneyLogin>() {
            @Override
            public void onResponse(Call<IServMoneyMoneyLogin> call, Response<IServMoneyMoneyLogin> response) {
                // The dialog is dismissed before any branching, so every outcome, including moving
                // to another screen, leaves no dialog behind.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (response != null) {
                    // Retrofit gives a null body for non-2xx HTTP replies, so server errors end in
                    // the generic toast below rather than in the branches.
                    IServMoneyMoneyLogin iServMoneyLogin = response.body();

                    if (iServMoneyLogin != null) {
                        System.out.println("Sender Validate : " + iServMoneyLogin.toString());
                        // The branch order decides the route. The remark "Customer not verified"
                        // wins over any response code. Next, code 2 opens registration, and code 1
                        // with status "Success" logs in. The remark "UNVERIFIED" opens OTP entry,
                        // and anything else shows the remarks. For example, code 1, status
                        // "Failed", remark "UNVERIFIED" reaches the OTP screen.
                        if (iServMoneyLogin.getRemarks().equals("Customer not verified")) {
                            resendOTp(ISERVEUSERNAME);
                        } else if (iServMoneyLogin.getResponseCode() == 2) {
                            // The registration screen reads the "mobileNumber" extra to prefill
                            // its number field.
                            Intent in = new Intent(mContext, MoneyRegisterIservmoney.class);
                            in.putExtra("mobileNumber", ISERVEUSERNAME);
                            startActivity(in);
                        } else if (iServMoneyLogin.getResponseCode() == 1 && iServMoneyLogin.getStatus().equals("Success")) {
                            // The number, customer id, name and balance limit are written to
                            // preferences before the next screen starts, so they are already
                            // stored when it opens.
                            prefs.saveToPrefs(mContext, "ISERVEUSERNAME", ISERVEUSERNAME);
                            prefs.saveToPrefs(mContext, "ISERVUSERID", iServMoneyLogin.getData().getCustomerId());
                            prefs.saveToPrefs(mContext, "NAME", iServMoneyLogin.getData().getName());
                            prefs.saveToPrefs(mContext, "ISERVEbalance", iServMoneyLogin.getData().getBalanceLimit());

                            Intent in = new Intent(mContext, MoneyDetailsFragmentIServeMoney.class);
                            in.putExtra("tabPosition", 0);
                            startActivity(in);
                        } else if (iServMoneyLogin.getRemarks().equals("UNVERIFIED")) {
                            // The number is passed under the key "ISERVEUSERNAME", the same key
                            // used by resendOTp and by the registration screen.
                            Intent in = new Intent(mContext, OTPConfirmationActivity.class);
                            in.putExtra("ISERVEUSERNAME", ISERVEUSERNAME);
                            startActivity(in);
                        } else {
                            // Any reply not matched above is shown in a dialog titled "Error",
                            // with the server's remarks as its text.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivityIservmoney.this, "Error", iServMoneyLogin.getRemarks());
                        }

                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<IServMoneyMoneyLogin> call, Throwable t) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // onFailure covers network and response-conversion errors, and the toast shows the
                // throwable's message.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }


    /**
     * Asks the service to send a fresh code for an unverified customer, using the same stored
     * credentials. The OTP screen opens only when the status is "Success"; otherwise the server
     * remarks appear in a short toast.
     */
    private void resendOTp(final String ISERVEUSERNAME) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog dialog = CustomProgressDialog.ctor(this);
        dialog.show();
        ApiServiceGeneratorMoneyTransfer serviceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://wallet.service.example/api/");
        service = serviceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);
        Call<YesAddBenResponse> call = service.resendOTPLoginMoneyYesBank(prefs.getFromPrefs(mContext, "username", ""), prefs.getFromPrefs(mContext, "password", ""), ISERVEUSERNAME);
        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (response != null) {
                    YesAddBenResponse yesAddBenResponse = response.body();

                    // The null body is checked first, so the status is read only from a parsed
                    // reply.
                    if (yesAddBenResponse == null) {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    } else if (yesAddBenResponse.getStatus().equals("Success")) {
                        Intent in = new Intent(mContext, OTPConfirmationActivity.class);
                        in.putExtra("ISERVEUSERNAME", ISERVEUSERNAME);
                        startActivity(in);
                    } else {
                        Toast.makeText(mContext, yesAddBenResponse.getRemarks(), Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }
}
