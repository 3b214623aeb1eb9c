/*
 * A screen inside MainActivity's frameLayout with an amount field and a radio button for
 * direction. A click checks the amount, then transfer posts a JSON body with the stored
 * credentials, the amount and the source wallet. After any answered request it broadcasts
 * "BalanceRefresh", so MainActivity's receiver reloads the drawer balances. It then shows the
 * server's status and remarks.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Moves an amount between the user's own prepaid and utility wallets.
 */
public class InternalWalletTransfer extends MainActivity implements View.OnClickListener {

    private EditText mEdAmount;
    /**
     * When checked, money moves from Prepaid; when unchecked, the source wallet is Utility.
     */
    private RadioButton mRbPrepaidToUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.internal_wallet_transfer, frameLayout);
        mEdAmount = (EditText) findViewById(R.id.edAmount);
        mRbPrepaidToUtility = (RadioButton) findViewById(R.id.rbPrepaidToUtility);
        Button btnTransfer = (Button) findViewById(R.id.btnTransfer);
        btnTransfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only an empty or all-space amount is rejected here; the trimmed text goes to the server
        // as is.
        if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
            mEdAmount.setError("Enter amount");
        } else {
            // Clears any error left by an earlier empty submit.
            mEdAmount.setError(null);
            ApplicationConstant.hideKeypad(this);
            // For example, with the radio checked, FromWallet is "Prepaid".
            transfer(mEdAmount.getText().toString().trim(), mRbPrepaidToUtility.isChecked() ? "Prepaid" : "Utility");
        }
    }

    private void transfer(String amount, String fromWallet) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // The property names must match what internalTransfer's server side reads: UserName,
        // Password, Amount, FromWallet.
        JsonObject body = new JsonObject();
        body.addProperty("UserName", PrefUtils.getFromPrefs(this, "username", ""));
        body.addProperty("Password", PrefUtils.getFromPrefs(this, "password", ""));
        body.addProperty("Amount", amount);
        body.addProperty("FromWallet", fromWallet);
        ServiceCallApi serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        serviceCallApi.internalTransfer(body).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse rechargeResponse = response.body();
                // A null body (for example a non-2xx answer) closes the dialog without a message
                // or a balance refresh.
                if (rechargeResponse == null) {
                    return;
                }
                // Only a Success status clears the amount, so a failed transfer can be retried
                // without retyping it.
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    mEdAmount.setText("");
                }
                // Sent for every answered request, not only Success, so the drawer balances always
                // reload after a reply.
                LocalBroadcastManager.getInstance(InternalWalletTransfer.this).sendBroadcast(new Intent("BalanceRefresh"));
                ApplicationConstant.DisplayMessageDialog(InternalWalletTransfer.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // A transport failure only closes the dialog.
                progressDialog.dismiss();
            }
        });
    }
}
