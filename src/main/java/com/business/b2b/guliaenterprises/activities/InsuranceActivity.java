/*
 * Runs the insurance payment screen on the electricity layout. It hides the cycle, city,
 * billing-unit and billing-details views, leaving operator, subscriber id and amount. At start it
 * refreshes the operators stored through DBHelper from the server's insurance operator list.
 * Choosing an operator goes through OperatorActivity, and its result sets the field text and opID.
 * The get-billing-details button validates the form and sends the payment through
 * submitElectricityRequest with SERVICETYPEID "Insurance". Every server reply triggers a local
 * "BalanceRefresh" broadcast.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.DBHelper;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.operator.OperatorData;
import com.business.b2b.guliaenterprises.pojo.operator.OperatorListServer;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    private FrameLayout mFrameLayout;
    private TextView mServiceName;
    private LinearLayout mTopLayout;
    private LinearLayout mViewLayout;
    private TextInputLayout mTextInputOperator;
    private EditText mEdittextOperator;
    private TextInputLayout mTextInputConsumerId;
    private EditText mEdSubscriberId;
    private TextInputLayout mTextInputCycle;
    private EditText mEditTextCycle;
    private TextInputLayout mTextInputCity;
    private EditText mEditTextCity;
    private TextInputLayout mTextInputBillingUnit;
    private EditText mEditTextBillingUnit;
    private Button mButtonGetBillingDetails;
    private LinearLayout mBillingLinearLayout;
    private TextView mTextViewConsumerID;
    private TextView mElectricityDueDate;
    private TextView mTextViewDewAmount;
    private Button mButtonProceedToPay;
    private TextInputLayout mTextInputmEditText_amount;
    private EditText mMEditText_amount;
    private EditText mEditTextDueDate;
    /**
     * Request code for the operator picker; onActivityResult acts only when it comes back with
     * this code.
     */
    private static final int OPERATORREQUESTCODE =100;
    /**
     * Id of the chosen operator passed to payBill; empty until a picker result with RESULT_OK
     * arrives.
     */
    private String opID="";
    ServiceCallApi serviceCallApi;
    private PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so every later toast, preference read and broadcast
        // has this activity as its context.
        mContext = this;
        super.onCreate(savedInstanceState);
        // Inflates the electricity layout; bindViews adapts it for insurance.
        setContentView(R.layout.activity_electricity);
        bindViews();

    }

    /**
     * Sends action "BalanceRefresh" with walletBal1 = "balanceCheck" through
     * LocalBroadcastManager, so it reaches only receivers registered with it in this process.
     */
    private void balaceCall(){
        Intent intent = new Intent("BalanceRefresh");
        intent.putExtra("walletBal1", "balanceCheck");
//send broadcast
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Looks up the views, which requires setContentView to have run first. It points the toolbar's
     * back arrow at finish(), relabels the form for insurance and hides what is not needed. Its
     * last step starts the insurance operator download.
     */
    private void bindViews() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolBar);
        toolBar.setTitleTextColor(Color.WHITE);
        toolBar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setTitle("Insurance Payment");
        if (toolBar != null) {
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    finish();

                }
            });
        }
        mFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mServiceName = (TextView) findViewById(R.id.serviceName);
        mTopLayout = (LinearLayout) findViewById(R.id.topLayout);
        mViewLayout = (LinearLayout) findViewById(R.id.viewLayout);
        mTextInputOperator = (TextInputLayout) findViewById(R.id.textInputOperator);
        mEdittextOperator = (EditText) findViewById(R.id.edittextOperator);
        mTextInputConsumerId = (TextInputLayout) findViewById(R.id.textInputConsumerId);
        mEdSubscriberId = (EditText) findViewById(R.id.edSubscriberId);
        mTextInputCycle = (TextInputLayout) findViewById(R.id.textInputCycle);
        mEditTextCycle = (EditText) findViewById(R.id.editTextCycle);
        mTextInputCity = (TextInputLayout) findViewById(R.id.textInputCity);
        mEditTextCity = (EditText) findViewById(R.id.editTextCity);
        mTextInputBillingUnit = (TextInputLayout) findViewById(R.id.textInputBillingUnit);
        mEditTextBillingUnit = (EditText) findViewById(R.id.editTextBillingUnit);
        mButtonGetBillingDetails = (Button) findViewById(R.id.buttonGetBillingDetails);
        mBillingLinearLayout = (LinearLayout) findViewById(R.id.billingLinearLayout);
        mTextViewConsumerID = (TextView) findViewById(R.id.textViewConsumerID);
        mElectricityDueDate = (TextView) findViewById(R.id.electricityDueDate);
        mTextViewDewAmount = (TextView) findViewById(R.id.textViewDewAmount);
        mButtonProceedToPay = (Button) findViewById(R.id.buttonProceedToPay);
        mTextInputmEditText_amount = (TextInputLayout) findViewById(R.id.textInputmEditText_amount);
        mMEditText_amount = (EditText) findViewById(R.id.mEditText_amount);

        mServiceName.setText("Insurance Bill Payment");
        mEdittextOperator.setHint("INSURANCE OPERATOR");
        mEdittextOperator.setOnClickListener(this);
        // Hiding both each EditText and its TextInputLayout wrapper stops empty boxes and floating
        // hints from showing for cycle, city and billing unit.
        SetVisibilityGone(mEditTextCycle);
        SetVisibilityGone(mEditTextCity);
        SetVisibilityGone(mEditTextBillingUnit);
        mTextInputCycle.setVisibility(View.GONE);
        mTextInputCity.setVisibility(View.GONE);
        mTextInputBillingUnit.setVisibility(View.GONE);
        mEditTextCycle.setOnClickListener(this);
        // Unlike the gas screen, the billing-details block is hidden here, so the form shows only
        // the inputs.
        mBillingLinearLayout.setVisibility(View.GONE);
        SetVisibilityVisible(mEdSubscriberId);
        mTextInputmEditText_amount.setVisibility(View.VISIBLE);
        mButtonGetBillingDetails.setOnClickListener(this);
        mButtonProceedToPay.setOnClickListener(this);
        // Enqueued asynchronously; the form stays usable while the operator list loads.
        callInsuranceOperator();
    }

     private void SetVisibilityGone(EditText v) {
         v.setVisibility(View.GONE);
     }

     private void SetVisibilityVisible(EditText v) {
         v.setVisibility(View.VISIBLE);
     }

    /**
     * Fetches the insurance operator list. On a non-null body, it clears the stored operators and
     * inserts the returned ones one by one in server order. On a null body or a failure, the store
     * is left as it was.
     */
    private void callInsuranceOperator(){
        final DBHelper dbHelper = new DBHelper(getApplicationContext());
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<OperatorListServer> callApi = serviceCallApi.GetInsuranceOperatorList();
        callApi.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                OperatorListServer operatorList = response.body();
                if (operatorList != null) {
                    // Clearing happens before the size check, so an empty list from the server
                    // also leaves the store empty and shows "No Operator Found".
                    dbHelper.deleteExistingOperator();
                    List<OperatorData> list = new ArrayList<>();
                    list = operatorList.getResult().getData();
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            OperatorData operatorData = list.get(i);
                            dbHelper.insertOperator(operatorData);
                        }
                    }else{
                        Toast.makeText(mContext,"No Operator Found",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                // Network or conversion failures end here; the message goes to standard output and
                // to a toast.
                System.out.println("response failed" + t.getMessage());
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves the operator text and opID as they
        // were.
        if (requestCode == OPERATORREQUESTCODE && resultCode == RESULT_OK) {
            // The picker's "Selected Operator" extra is only shown on screen; the "OPID" extra is
            // what payBill sends.
            mEdittextOperator.setText(data.getStringExtra("Selected Operator"));
            opID= data.getStringExtra("OPID");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.edittextOperator:
                Intent i = new Intent(mContext, OperatorActivity.class);
                // Passes operator_TYPE "5" as a string; GasActivity passes "7" to the same picker.
                i.putExtra("operator_TYPE","5");
                startActivityForResult(i, OPERATORREQUESTCODE);
                break;
            case R.id.buttonGetBillingDetails:
                // Validation runs operator, subscriber id, amount, and stops at the first field
                // that is empty after trimming, clearing the errors of fields that pass. Example:
                // all three empty gives only the operator error.
                if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
                    mEdittextOperator.setError("Select Operator");
                }else{
                    mEdittextOperator.setError(null);
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())) {
                    mEdSubscriberId.setError("Enter Subscriber Id");
                }else{
                    mEdSubscriberId.setError(null);
                    if (TextUtils.isEmpty(mMEditText_amount.getText().toString().trim())) {
                        mMEditText_amount.setError("Enter Amount");
                    }else {
                        mMEditText_amount.setError(null);
                        // Positionally: amount text, catNumber = subscriber id, OPERATORID = opID,
                        // TYPEID "0", SERVICETYPEID "Insurance", and the remaining five parameters
                        // empty.
                        payBill(mMEditText_amount.getText().toString().trim(),mEdSubscriberId.getText().toString().trim(),opID,"0","Insurance","","","","","");
                    }
                }
                }
                break;
        }
    }

    /**
     * Shows a progress dialog and submits the payment with the stored username and password, which
     * default to empty strings. The dialog is dismissed in both onResponse and onFailure.
     */
    private void payBill(String amount, String catNumber, String OPERATORID, String TYPEID, String SERVICETYPEID,String serviceTypeID,String endUserContact,String billCycle,String remarks,String customerLandlineNumber) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The call takes its arguments by position, so their order must match
        // submitElectricityRequest in ServiceCallApi.
        final Call<RechargeResponse> callApi = serviceCallApi.submitElectricityRequest( PrefUtils.getFromPrefs(mContext,"username",""),PrefUtils.getFromPrefs(mContext,"password",""),amount,catNumber,OPERATORID,TYPEID,SERVICETYPEID,serviceTypeID,endUserContact,billCycle,endUserContact,remarks,customerLandlineNumber);
        callApi.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                RechargeResponse rechargeList = response.body();
                pDialog.dismiss();
                // The balance refresh is sent for every HTTP reply, including a failed one with no
                // body, but never from onFailure.
                balaceCall();
                // With no parsed body, the HTTP status message is the only detail available.
                if (rechargeList == null) {
                    ApplicationConstant.DisplayMessageDialog(InsuranceActivity.this, "Failed", response.message());
                    return;
                }
                // Status 0 keeps the inputs for a retry. Otherwise operator text, subscriber id
                // and amount are cleared, but opID keeps its value. Both branches show the
                // server's status and remarks.
                if (rechargeList.getResponseStatus()==0) {
                    ApplicationConstant.DisplayMessageDialog(InsuranceActivity.this,rechargeList.getStatus(), rechargeList.getRemarks());
                }else {
                    mEdittextOperator.setText("");
                    mEdSubscriberId.setText("");
                    mMEditText_amount.setText("");
                    ApplicationConstant.DisplayMessageDialog(InsuranceActivity.this,rechargeList.getStatus(), rechargeList.getRemarks());
                }
            }
            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // The dialog is dismissed first, so the failure message is not left beneath it.
                pDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(InsuranceActivity.this, "Failure", t.getMessage());
            }
        });
    }
}
