/*
 * Runs the product booking screen. It reads a ProductData extra, hosts a ProductFragment where the
 * quantity is chosen, receives that quantity through onDataPass and shows the total. On submit it
 * checks the five customer fields in order and sends a bookProduct request through Retrofit, using
 * the username and password kept in preferences. A successful reply broadcasts a balance refresh
 * and shows a dialog whose button closes the screen. A failed or empty reply shows a message
 * dialog instead. The quantity is shared state: onDataPass writes it and the submit reads it, so
 * it is 0 until the fragment reports one.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.product.OnDataPass;
import com.business.b2b.guliaenterprises.product.ProductFragment;
import com.business.b2b.guliaenterprises.product.pojo.ProductData;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives quantities from the hosted fragment through OnDataPass and handles the submit button
 * click itself.
 */
public class ProductBooking extends AppCompatActivity implements OnDataPass, View.OnClickListener {

    private TextView mTextViewTotalAmount;
    private EditText mEdittextNumber;
    private EditText mEdittextEmailID;
    private EditText mEdittextCustomerName;
    private EditText mEdittextAddress;
    private EditText mEdittextPanCard;
    private Button mButtonSubmit;

    Context mContext;
    ProductData productData;
    /**
     * Total amount, meaning unit price times quantity, not the unit price. It is updated with each
     * quantity change.
     */
    int productPrice;
    /**
     * Last quantity reported by the fragment. It is sent as the booking quantity and stays 0 if
     * onDataPass never ran.
     */
    int productQuantity;
    PrefUtils prefs;
    ServiceCallApi serviceCallApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_booking);
        Toolbar my_toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(my_toolbar);

        my_toolbar.setNavigationIcon(R.drawable.back);

        if (my_toolbar != null) {
            my_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The back arrow just closes this activity and returns to the previous screen.
                    finish();

                }
            });

        }

        // Must run after setContentView, because every findViewById below needs the inflated
        // layout.
        bindview();
    }

    private void bindview() {
        mContext = ProductBooking.this;
        // The caller must put a ProductData under "productdata". Without it, both the fragment and
        // the amount calculation get null.
        productData = getIntent().getParcelableExtra("productdata");

        mTextViewTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);
        mEdittextNumber = (EditText) findViewById(R.id.EdittextNumber);
        mEdittextEmailID = (EditText) findViewById(R.id.edittextEmailID);
        mEdittextCustomerName = (EditText) findViewById(R.id.edittextCustomerName);
        mEdittextAddress = (EditText) findViewById(R.id.edittextAddress);
        mEdittextPanCard = (EditText) findViewById(R.id.edittextPanCard);
        mButtonSubmit = (Button) findViewById(R.id.buttonSubmit);
        mButtonSubmit.setOnClickListener(this);

        // Passes the product into the fragment that shows it and reports quantity changes back
        // through onDataPass. The commit runs asynchronously.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ProductFragment productFragment = ProductFragment.newInstance(productData);
        ft.add(R.id.fragment_container, productFragment, productFragment.getTag());
        ft.commit();
    }

    /**
     * Multiplies the whole-number price by the quantity. For example, price 250 with 3 gives 750,
     * shown as the Rs string followed by 750. intValue drops any fractional part first, so 99.5
     * with 2 gives 198.
     */
    @Override
    public void onDataPass(int noofquants) {
        int amount = productData.getPrice().intValue() * noofquants;
        mTextViewTotalAmount.setText(getString(R.string.Rs) + amount);
        productPrice = amount;
        productQuantity = noofquants;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the submit button is handled. Other ids fall through and do nothing.
        switch (id) {
            case R.id.buttonSubmit:
                // Fields are checked in a fixed order: mobile, email, name, address, PAN. The
                // first empty one gets an error and focus, and the check stops there. Each field
                // that passed has its error cleared. Values are trimmed, so text of only spaces
                // counts as empty. For example, a filled number with email "  " stops at the email
                // field.
                if (TextUtils.isEmpty(mEdittextNumber.getText().toString().trim())) {
                    mEdittextNumber.setError("Enter Mobile Number");
                    mEdittextNumber.requestFocus();
                } else {
                    mEdittextNumber.setError(null);
                    if (TextUtils.isEmpty(mEdittextEmailID.getText().toString().trim())) {
                        mEdittextEmailID.setError("Enter Email ID");
                        mEdittextEmailID.requestFocus();
                    } else {
                        mEdittextEmailID.setError(null);
                        if (TextUtils.isEmpty(mEdittextCustomerName.getText().toString().trim())) {
                            mEdittextCustomerName.setError("Enter Customer Name");
                            mEdittextCustomerName.requestFocus();
                        } else {
                            mEdittextCustomerName.setError(null);
                            if (TextUtils.isEmpty(mEdittextAddress.getText().toString().trim())) {
                                mEdittextAddress.setError("Enter Customer Address");
                                mEdittextAddress.requestFocus();
                            } else {
                                mEdittextAddress.setError(null);
                                if (TextUtils.isEmpty(mEdittextPanCard.getText().toString().trim())) {
                                    mEdittextPanCard.setError("Enter Pan Number");
                                    mEdittextPanCard.requestFocus();
                                } else {
                                    mEdittextPanCard.setError(null);
                                    // Only reached when all five trimmed fields are non-empty. The
                                    // trimmed values are the ones sent.
                                    submitProductData(mEdittextNumber.getText().toString().trim(),
                                            mEdittextEmailID.getText().toString().trim(),
                                            mEdittextCustomerName.getText().toString().trim(),
                                            mEdittextAddress.getText().toString().trim(),
                                            mEdittextPanCard.getText().toString().trim());
                                }
                            }
                        }
                    }

                }
                break;



        }
    }

    private void submitProductData(String number, String emailid, String name, String address, String pancard) {
        // The progress dialog is shown before the request and dismissed in both onResponse and
        // onFailure.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ProductBooking.this);
        pDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from the preference keys "username" and "password", defaulting to empty
        // strings. The product id comes from the intent and the quantity from the last onDataPass.
        serviceCallApi.bookProduct(prefs.getFromPrefs(mContext, "username", ""), prefs.getFromPrefs(mContext, "password", ""),
                productData.getId(), productQuantity, number, emailid, name, address, pancard).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                // Retrofit gives a null body for a non-2xx response or an empty body. That case
                // goes to the generic error dialog below.
                RechargeResponse rechargeResponse = response.body();

                if (rechargeResponse != null) {
                    // A responseStatus of 1 is treated as success. Any other value shows the
                    // server's status and remarks in a message dialog.
                    if (rechargeResponse.getResponseStatus() == 1) {
                        // The balance refresh is broadcast before the dialog, so listeners update
                        // even if the user never taps Okay.
                        refreshBalance();
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(rechargeResponse.getStatus());
                        builder.setCancelable(true);
                        builder.setTitle(rechargeResponse.getRemarks());
                        builder.setPositiveButton(
                                "Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                        // Only the Okay button closes the screen. The dialog is
                                        // cancelable, so dismissing it with back leaves the
                                        // activity open.
                                        finish();

                                    }
                                });

                        final AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        ApplicationConstant.DisplayMessageDialog(ProductBooking.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                    }

                } else {
                    ApplicationConstant.DisplayMessageDialog(ProductBooking.this, "Error", getString(R.string.error_message));
                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // Called for network or conversion errors. t.getMessage() can be null, and that is
                // what the dialog then shows.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(ProductBooking.this, "Failure", t.getMessage());
            }
        });
    }
    /**
     * Sends a local broadcast with action "BalanceRefresh" and extra walletBal1 = "balanceCheck".
     * Only receivers registered with LocalBroadcastManager in this process receive it.
     */
    private void refreshBalance() {
        Intent intent = new Intent("BalanceRefresh");
        intent.putExtra("walletBal1", "balanceCheck");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
