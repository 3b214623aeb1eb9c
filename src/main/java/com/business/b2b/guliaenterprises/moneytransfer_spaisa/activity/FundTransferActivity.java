/*
 * Sends money to a single beneficiary that arrives as the launching intent's "BeneficiaryList"
 * parcelable extra. bindViews shows the beneficiary's name, account number and IFSC with a round
 * initial avatar, and fills the transfer-type spinner. The Pay button reads the amount typed on
 * the custom KeyboardView and calls transferAmount when that amount is at least 10. transferAmount
 * posts the transfer with credentials from stored preferences. On any server response it fires a
 * balance-refresh broadcast before showing the result.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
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
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.KeyboardView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundTransferActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mTxtMessage, mTxtName, mTxtAcountNumber, mTxtIFSC;
    private View mLineView;
    private KeyboardView mKeyboardView;
    private ImageView mImage_view;
    Toolbar mToolbar;
    Beneficiary beneficiary;
    ServiceCallApi service;
    private Context mContext;
    private Button mButtonPayNow;
    /**
     * Spinner choices; the selected string is sent as the transfer type exactly as it is shown.
     */
    String transferType[] = new String[]{"IMPS", "NEFT"};
    private Spinner mSpinnerTransferType;
    PrefUtils prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_transfer_spaisa);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbar.setNavigationIcon(R.drawable.back);
        mToolbar.setTitle("Fund Transfer");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


        // Every label here and the later pay request read from this beneficiary, so the activity
        // depends on the extra being present.
        beneficiary = getIntent().getParcelableExtra("BeneficiaryList");
        mTxtName.setText(beneficiary.getBeneficiaryName());
        mTxtAcountNumber.setText(beneficiary.getAccountNumber());
        mTxtIFSC.setText(beneficiary.getIFSC());
        // A random material color is picked each time the screen opens, so the avatar color is not
        // stable for a beneficiary. The letter is the first character of the name, shown in
        // uppercase.
        int color1 = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable drawable = TextDrawable.builder().beginConfig().bold().toUpperCase()
                .endConfig().buildRound(beneficiary.getBeneficiaryName().substring(0, 1), color1);
        mImage_view.setImageDrawable(drawable);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, transferType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//Setting the ArrayAdapter data on the Spinner
        mSpinnerTransferType.setAdapter(adapter);
        mButtonPayNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonPayNow:
                // The amount must be non-empty and parse as a whole number of at least 10: 9 shows
                // the minimum-limit dialog, while 10 is sent. The trimmed text, not the parsed
                // number, is what transferAmount passes on.
                if (TextUtils.isEmpty(mKeyboardView.getInputText().toString().trim())) {
                    Toast.makeText(mContext, "Enter Amount", Toast.LENGTH_LONG).show();
                } else {
                    if (Long.parseLong(mKeyboardView.getInputText().toString().trim()) >= 10) {
                        transferAmount(mKeyboardView.getInputText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim(), beneficiary.getBeneficiaryCode(), beneficiary.getIFSC());
                    } else {
                        ApplicationConstant.DisplayMessageDialog(FundTransferActivity.this, "Response", "Can't process as Bank minimum Transaction limit is 10.0 Rs.");

                    }
                }
                break;
        }
    }

    /**
     * Posts an in-process broadcast with action "BalanceRefresh" and a walletBal1 extra. Only
     * receivers registered through LocalBroadcastManager for that action receive it.
     */
    private void balaceCall() {
        Intent intent = new Intent("BalanceRefresh");
        // You can also include some extra data.
        intent.putExtra("walletBal1", "balanceCheck");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void transferAmount(String amount, String trasType, String beneCode, String ifsc) {
        ApplicationConstant.hideKeypad(FundTransferActivity.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(FundTransferActivity.this);
        pDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://payment-host.example/api/");
        ServiceCallApi_MoneyTransfer serviceCallApi_moneyTransfer = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApi_MoneyTransfer.class);
        // User id, password and mobile are read from saved preferences under the keys userid,
        // password and mobile, and are sent with the beneficiary code, IFSC, amount and transfer
        // type.
        serviceCallApi_moneyTransfer.transferMoney(PrefUtils.getFromPrefs(mContext, "userid", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "mobile", ""),beneCode, ifsc, amount, trasType).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The balance refresh goes out on every server response, even with a null body or
                // a failed transfer, but not when the call itself fails.
                balaceCall();
                if (response.body() != null) {
                    // Only the exact status "Failure" shows the remarks. Any other status,
                    // including success, shows the data field as the message. A null body shows
                    // nothing.
                    if (response.body().getStatus().equals("Failure")) {
                        ApplicationConstant.DisplayMessageDialog(FundTransferActivity.this, response.body().getStatus(), response.body().getRemarks());
                    } else {
                        ApplicationConstant.DisplayMessageDialog(FundTransferActivity.this, response.body().getStatus(), response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(FundTransferActivity.this, "Failure", t.getMessage());
            }
        });

    }
}
