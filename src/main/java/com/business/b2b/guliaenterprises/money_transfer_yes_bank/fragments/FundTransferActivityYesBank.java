/*
 * Screen for sending money to one beneficiary. bindViews reads the beneficiary parcel passed under
 * the "TRANSFERBEN" extra, shows its name, account and IFSC with a round initial avatar, and fills
 * the transfer-type spinner. Pressing pay checks the amount typed on the custom KeyboardView; if
 * it passes, transferAmount posts the transfer through a Retrofit service built from
 * ServiceCallApiYesBank. That request carries login values stored in PrefUtils plus the
 * beneficiary details, the type and the amount. A non-cancelable progress dialog stays up until
 * the call returns, and then a Success or Failed dialog shows the server's remarks.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments;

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
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.fundtransferyes.FundTransferYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.ServiceCallApiYesBank;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.KeyboardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundTransferActivityYesBank extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * The spinner's options; the selected string is sent unchanged as the transfer type, so these
     * exact values reach the server.
     */
    String[] transferType = {"IMPS", "NEFT"};

    private TextView mTxtMessage;
    private ImageView mImage_view;
    private TextView mTxtName;
    private TextView mTxtAcountNumber;
    private TextView mTxtIFSC;
    private View mLineView;
    private KeyboardView mKeyboardView;
    private Spinner mSpinnerTransferType;
    private Button mButtonPayNow;
    BENEFICIARYDATum beneficiary;
    Toolbar mToolbar;
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_transfer_spaisa);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setTitle("Fund Transfer");
        // The toolbar's back arrow just finishes the activity, so nothing is sent.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTxtMessage = (TextView) findViewById(R.id.txtMessage);
        mImage_view = (ImageView) findViewById(R.id.image_view);
        mTxtName = (TextView) findViewById(R.id.txtName);
        mTxtAcountNumber = (TextView) findViewById(R.id.txtAcountNumber);
        mTxtIFSC = (TextView) findViewById(R.id.txtIFSC);
        mLineView = (View) findViewById(R.id.lineView);
        mKeyboardView = (KeyboardView) findViewById(R.id.keyboardView);
        mSpinnerTransferType = (Spinner) findViewById(R.id.spinnerTransferType);
        mButtonPayNow = (Button) findViewById(R.id.buttonPayNow);
        // Must run after setContentView, because every lookup here searches that layout. The
        // beneficiary is read from the intent and used immediately, so the extra has to be
        // present.
        beneficiary = getIntent().getParcelableExtra("TRANSFERBEN");

        mTxtName.setText(beneficiary.getBENENAME());
        mTxtAcountNumber.setText(beneficiary.getBANKACCOUNTNO());
        mTxtIFSC.setText(beneficiary.getBANKIFSCCODE());

        // A random material colour is picked each time the screen opens. The avatar shows the
        // first character of the name in upper case; for example, "beneficiary" shows "B".
        int color = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(beneficiary.getBENENAME().substring(0, 1), color);
        mImage_view.setImageDrawable(drawable);


        // Uses the platform's stock spinner layouts; the first entry, IMPS, is selected until the
        // user changes it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, transferType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(adapter);

        // Only the pay button is routed to onClick, and the switch there handles only its id.
        mButtonPayNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonPayNow:
                // Empty input only shows a toast. Otherwise the amount is read as a whole number,
                // and values from 10 up are sent. For example, "10" is sent, while "9" gets the
                // limit dialog.
                if (TextUtils.isEmpty(mKeyboardView.getInputText().toString().trim())) {
                    Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_LONG).show();
                } else if (Long.parseLong(mKeyboardView.getInputText().toString().trim()) >= 10) {
                    transferAmount(mKeyboardView.getInputText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim());
                } else {
                    ApplicationConstant.DisplayMessageDialog(this, "Response", "Can't process as Bank minimum Transaction limit is 10.0 Rs.");
                }
                break;
        }
    }

    private void transferAmount(String amount, String type) {
        // A new service generator and service are built for every transfer, so nothing is reused
        // between presses.
        ApiServiceGeneratorMoneyTransfer serviceGenerator = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/");
        ApplicationConstant.hideKeypad(this);
        // Back presses cannot dismiss the dialog, so the pay button cannot be pressed again until
        // the callback closes the dialog.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        ServiceCallApiYesBank serviceCallApiYesBank = serviceGenerator.createService(ServiceCallApiYesBank.class);
        // The arguments must follow the interface's parameter order. The full name is the stored
        // first and last names joined with no separator, so "First" and "Last" become "FirstLast".
        // Any preference that was never stored is sent as an empty string.
        serviceCallApiYesBank.yes_money_transferMoney(
                PrefUtils.getFromPrefs(mContext, "userid",""),
                PrefUtils.getFromPrefs(mContext, "password",""),
                PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME",""),
                PrefUtils.getFromPrefs(mContext, "YSEBANKFIRSTNAME","")+ PrefUtils.getFromPrefs(mContext, "YESBANKLASTNAME",""),
                beneficiary.getBENEBANKNAME(),
                beneficiary.getBENEID(),
                beneficiary.getBENENAME(),
                beneficiary.getBANKACCOUNTNO(),
                beneficiary.getBANKIFSCCODE(),
                type,
                amount).enqueue(new Callback<FundTransferYesBank>() {
            @Override
            public void onResponse(Call<FundTransferYesBank> call, Response<FundTransferYesBank> response) {
                // On Android, Retrofit delivers this callback on the main thread, so UI calls are
                // allowed here. The progress dialog is closed first so the result dialog or toast
                // appears above it.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Retrofit gives a null body for an unsuccessful HTTP response, so that case falls
                // through to the error toast.
                if (response != null) {
                    FundTransferYesBank fundTransfer = response.body();
                    if (fundTransfer != null) {
                        // The status check is case-sensitive, so "success" or "Pending" both show
                        // the Failed dialog with the server's remarks.
                        if(fundTransfer.getStatus().equals("Success")){
                            ApplicationConstant.DisplayMessageDialog(FundTransferActivityYesBank.this, "Success", fundTransfer.getRemarks());
                        }else{
                            ApplicationConstant.DisplayMessageDialog(FundTransferActivityYesBank.this, "Failed", fundTransfer.getRemarks());
                        }
                    }
                    else
                        Toast.makeText(FundTransferActivityYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(FundTransferActivityYesBank.this, "an error occured", Toast.LENGTH_LONG).show();
            }

            // A network failure closes the progress dialog and shows the error.
            @Override
            public void onFailure(Call<FundTransferYesBank> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(FundTransferActivityYesBank.this, "Failure", t.getMessage());
            }
        });
    }
}
