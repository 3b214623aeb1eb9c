/*
 * Shows one beneficiary passed in the launching intent, lets the user key in an amount and pick
 * IMPS or NEFT, then posts a fund transfer request and shows the server's result in a dialog.
 * onCreate inflates the layout, and bindViews fills the header from the beneficiary and wires the
 * Pay Now button to onClick. onClick checks the amount before transferAmount sends the call
 * asynchronously. The beneficiary field is set in bindViews and read again in transferAmount, so
 * bindViews must run first. A progress dialog that can't be cancelled blocks the screen until the
 * callback dismisses it.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.KeyboardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundTransferActivityIServeMoney extends AppCompatActivity implements View.OnClickListener {
    Toolbar mToolbar;
    PrefUtils prefs;
    /**
     * Spinner entries; the selected label is sent verbatim as the transfer mode argument of the
     * request.
     */
    String[] transferType = {"IMPS", "NEFT"};
    /**
     * Set once in bindViews from the intent extra and shared with transferAmount, which reads the
     * bank, mobile, id and account details from it.
     */
    BENEFICIARYDATum beneficiary;
    private Context mContext;
    private TextView mTxtMessage;
    private ImageView mImage_view;
    private TextView mTxtName;
    private TextView mTxtAcountNumber;
    private TextView mTxtIFSC;
    private View mLineView;
    private KeyboardView mKeyboardView;
    private Spinner mSpinnerTransferType;
    private Button mButtonPayNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_transfer_spaisa);
        // All view lookups run here, after setContentView, because findViewById searches the
        // content that was just inflated.
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        //getting toolbar instance
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setTitle("Fund Transfer");
        // The back arrow only closes the activity; no request is sent from this path.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
        mTxtMessage = findViewById(R.id.txtMessage);
        mImage_view = findViewById(R.id.image_view);
        mTxtName = findViewById(R.id.txtName);
        mTxtAcountNumber = findViewById(R.id.txtAcountNumber);
        mTxtIFSC = findViewById(R.id.txtIFSC);
        mLineView = findViewById(R.id.lineView);
        mKeyboardView = findViewById(R.id.keyboardView);
        mSpinnerTransferType = findViewById(R.id.spinnerTransferType);
        mButtonPayNow = findViewById(R.id.buttonPayNow);

        //get the received beneficiary
        beneficiary = getIntent().getParcelableExtra("TRANSFERBEN");

        // The intent extra keyed TRANSFERBEN must hold a beneficiary; these three fields show who
        // will receive the money.
        mTxtName.setText(beneficiary.getBeneName());
        mTxtAcountNumber.setText(beneficiary.getAccountNo());
        mTxtIFSC.setText(beneficiary.getIfscCode());

        //setting the image view -> // generate random color
        int color1 = ColorGenerator.MATERIAL.getRandomColor();

        // round drawable with the first letter of the beneficiary name
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(beneficiary.getBeneName().substring(0,1),color1);

        // The avatar is a round drawable of the first character of the beneficiary name in a
        // random material color, so the color changes each time the screen opens; an empty name
        // would make substring(0,1) throw.
        mImage_view.setImageDrawable(drawable);


        //creating adapter
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,transferType );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerTransferType.setAdapter(adapter);

        // Only Pay Now routes through this activity's onClick; the toolbar arrow has its own
        // listener.
        mButtonPayNow.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The trimmed amount text leads to one of three outcomes: empty shows a toast, a whole
        // number of at least 10 starts the transfer, and anything lower shows the minimum-limit
        // dialog. For example, 9 gives the dialog and 10 proceeds. Long.parseLong accepts only an
        // optional sign and digits, so text such as 10.5 throws NumberFormatException.
        switch (v.getId()) {
            case R.id.buttonPayNow:
                //check for amount to be entered
                if (TextUtils.isEmpty(mKeyboardView.getInputText().toString().trim())) {
                    Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_LONG).show();
                    return;
                }
                else if ((Long.parseLong(mKeyboardView.getInputText().toString().trim())) >= 10)
                {
                    //proceed
                    transferAmount(mKeyboardView.getInputText().toString().trim(),mSpinnerTransferType.getSelectedItem().toString().trim());
                }
                else
                {
                    // Amounts below 10, including zero and negative values, stop here without any
                    // network call.
                    ApplicationConstant.DisplayMessageDialog(FundTransferActivityIServeMoney.this,"Response","Can't process as Bank minimum Transaction limit is 10.0 Rs." );
                }

                break;


        }
    }

    /**
     * Sends the amount and mode exactly as the strings it receives, together with the beneficiary
     * details and values read from PrefUtils, and handles the reply in a Retrofit callback on the
     * main thread.
     */
    private void transferAmount(String textAmount,String textModeSelected) {
        ApiServiceGeneratorMoneyTransfer mApiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://moneytransfer.example/api/");
        // The keypad is hidden before the progress dialog appears so it doesn't stay over the
        // screen during the request.
        ApplicationConstant.hideKeypad(FundTransferActivityIServeMoney.this);

        ProgressDialog progressDialog = CustomProgressDialog.ctor(FundTransferActivityIServeMoney.this);
        // Back presses and outside touches can't dismiss the dialog, so Pay Now can't be tapped
        // again until a callback clears it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // An empty bank name is sent as NA instead of an empty value.
        String bankName = (beneficiary.getBankName().isEmpty()) ? "NA" : beneficiary.getBankName();

        ServiceCallApiIServeMoney mServiceCallApiIServeMoney = mApiServiceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);

        // The service method takes its parameters by position: the stored username, password,
        // ISERVUSERID, NAME and ISERVEUSERNAME values, then bank name, beneficiary mobile, id,
        // name, account, IFSC, mode and amount.
        mServiceCallApiIServeMoney.yes_money_transferMoney(prefs.getFromPrefs(mContext, "username", ""),prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "ISERVUSERID", ""),prefs.getFromPrefs(mContext, "NAME", ""),
                prefs.getFromPrefs(mContext,"ISERVEUSERNAME",""),bankName,
                beneficiary.getBeneMobileNo(),beneficiary.getId(),beneficiary.getBeneName(),
                beneficiary.getAccountNo(),beneficiary.getIfscCode(),textModeSelected,textAmount).enqueue(new Callback<FundTransferYesBank>() {
            @Override
            public void onResponse(Call<FundTransferYesBank> call, Response<FundTransferYesBank> response) {
                // Dismissing first means every outcome below frees the screen.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                if (response != null) {
                    FundTransferYesBank fundTransferYesBank = response.body();
                    if (fundTransferYesBank != null) {
                        // Only an exact, case-sensitive Success status counts as done; any other
                        // status shows the server's remarks under a Failed title.
                        if (fundTransferYesBank.getStatus().equals("Success")) {
                            ApplicationConstant.DisplayMessageDialog(FundTransferActivityIServeMoney.this, "Success", fundTransferYesBank.getRemarks());
                        } else {
                            ApplicationConstant.DisplayMessageDialog(FundTransferActivityIServeMoney.this, "Failed", fundTransferYesBank.getRemarks());

                        }
                    } else {
                        // Retrofit gives a null body for non-2xx HTTP replies, which ends up here
                        // as a generic toast.
                        Toast.makeText(FundTransferActivityIServeMoney.this, "an error occured", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(FundTransferActivityIServeMoney.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<FundTransferYesBank> call, Throwable t) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Network or conversion errors show the throwable's message; the transfer is not
                // retried.
                ApplicationConstant.DisplayMessageDialog(FundTransferActivityIServeMoney.this, "Failure", t.getMessage());
            }
        });
    }
}
