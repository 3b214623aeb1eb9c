/*
 * Registers a new money-transfer customer from a mobile number, a first name and a last name, then
 * moves on to OTP confirmation. The number field is prefilled from the "mobileNumber" intent
 * extra. A click on the register button checks the three fields in turn and calls registerUser.
 * registerUser sends the stored agent credentials, the joined name and the number, and routes the
 * reply. The progress dialog is shown before the request and dismissed in both callbacks.
 */
package com.business.b2b.guliaenterprises.iservmoney;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyRegisterIservmoney extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditFirstName;
    private EditText mEditLastName;
    private EditText meditMobileNumber;
    private Button mBtnRegister;

    Context mContext;
    PrefUtils prefs;
    ServiceCallApiIServeMoney yesbankservice;

    private ScrollView mTopLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register_iservmoney);
        bindViews();
    }

    private void bindViews() {
        mContext = MoneyRegisterIservmoney.this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is not installed as the support action bar here, so the title is set on the
        // toolbar itself.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Register");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mEditFirstName = (EditText) findViewById(R.id.editFirstName);
        mEditLastName = (EditText) findViewById(R.id.editLastName);
        mBtnRegister = (Button) findViewById(R.id.btnRegister);
        meditMobileNumber = (EditText) findViewById(R.id.editMobileNumber);
        mBtnRegister.setOnClickListener(this);

        // getStringExtra gives null when the extra is absent, which leaves the field empty for the
        // user to fill.
        meditMobileNumber.setText(getIntent().getStringExtra("mobileNumber"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                // Fields are checked in order: number, then first name, then last name. The first
                // empty one gets an error and the return ends the click, so one error is set per
                // click, and errors on later fields stay until those fields are reached.
                if (TextUtils.isEmpty(meditMobileNumber.getText().toString().trim())) {
                    meditMobileNumber.setError("Enter Number");
                    return;
                } else {
                    meditMobileNumber.setError(null);
                }
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter First Name");
                    return;
                } else {
                    mEditFirstName.setError(null);
                }
                if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                    mEditLastName.setError("Enter Last Name");
                    return;
                } else {
                    mEditLastName.setError(null);
                }

                // The name is sent as one string, the trimmed first and last names joined by a
                // single space, so " Sam " and "Roy" become "Sam Roy".
                registerUser(meditMobileNumber.getText().toString().trim(), mEditFirstName.getText().toString().trim() + " " + mEditLastName.getText().toString().trim());
                break;
        }
    }

    /**
     * The parameter holds the customer mobile number; NAME is the joined full name built in
     * onClick.
     */
    private void registerUser(final String ISERVEUSERNAME, String NAME) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog dialog = CustomProgressDialog.ctor(this);
        dialog.show();
        ApiServiceGeneratorMoneyTransfer serviceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://wallet.service.example/api/");
        yesbankservice = serviceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);
        // The service call takes the name before the number, the reverse of this method's
        // parameter order.
        Call<YesAddBenResponse> call = yesbankservice.registerUserForMoneyTransferYesBank(prefs.getFromPrefs(mContext, "username", ""), prefs.getFromPrefs(mContext, "password", ""), NAME, ISERVEUSERNAME);
        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                // The dialog is dismissed before the reply is examined, so it closes on every
                // path.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (response != null) {
                    YesAddBenResponse YESADDBENRESPONSE = response.body();
                    // Retrofit gives a null body for non-2xx replies, and that case falls through
                    // to the generic toast.
                    if (YESADDBENRESPONSE != null) {
                        // On "Success" the OTP screen gets the number under "ISERVEUSERNAME". Any
                        // other status becomes the dialog title, with the server's remarks as its
                        // message.
                        if (YESADDBENRESPONSE.getStatus().equals("Success")) {
                            Intent in = new Intent(mContext, OTPConfirmationActivity.class);
                            in.putExtra("ISERVEUSERNAME", ISERVEUSERNAME);
                            startActivity(in);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterIservmoney.this, YESADDBENRESPONSE.getStatus(), YESADDBENRESPONSE.getRemarks());
                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // Network or conversion failures show the throwable's message in a long toast.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }

        });
    }
}
