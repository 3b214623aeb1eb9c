/*
 * A recharge screen. onCreate binds the views, and callOperatorList fetches operators through the
 * overridable getOperatorList and stores them through DBHelper. Tapping the operator field opens
 * OperatorActivity for getOperatorType, which reads those stored rows; its result fills the field
 * and opID. The recharge button checks the operator, number and amount, then doRecharge sends them
 * with the stored credentials. Subclasses change only the three protected hooks.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recharges a mobile number. DatacardRecharge, DTHRecharge and PostpaidRecharge are this screen with
 * their own title, operator type and operator list.
 */
public class MobileRecharge extends AppCompatActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult so that only OperatorActivity's result is read.
     */
    private static final int OPERATORREQUESTCODE = 100;
    private EditText mEdittextOperator, mEditNumber, mEditAmount;
    private Context mContext;
    /**
     * The operator code sent with the recharge. It stays at its initial value until
     * OperatorActivity returns RESULT_OK.
     */
    private String opID = "";
    /**
     * Assigned in callOperatorList and again in doRecharge.
     */
    ServiceCallApi serviceCallApi;

    protected String getRechargeTitle() {
        return "Mobile Recharge";
    }

    /** The operator type that OperatorActivity lists for this screen. */
    protected String getOperatorType() {
        return "1";
    }

    /**
     * Subclasses return their own list call; the rows it stores are the ones OperatorActivity
     * later filters by getOperatorType.
     */
    protected Call<OperatorListServer> getOperatorList(ServiceCallApi api) {
        return api.getoperatorlist();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_recharge);
        bindViews();
    }

    private void bindViews() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolBar);
        toolBar.setTitleTextColor(Color.WHITE);
        toolBar.setNavigationIcon(R.drawable.back);
        getSupportActionBar().setTitle(getRechargeTitle());
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mEdittextOperator = (EditText) findViewById(R.id.edittextOperator);
        mEditNumber = (EditText) findViewById(R.id.editNumber);
        mEditAmount = (EditText) findViewById(R.id.editAmount);
        Button btnRecharge = (Button) findViewById(R.id.btnRecharge);
        mEdittextOperator.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        callOperatorList();
    }

    private void callOperatorList() {
        final DBHelper dbHelper = new DBHelper(getApplicationContext());
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        getOperatorList(serviceCallApi).enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                OperatorListServer operatorList = response.body();
                // The delete and the inserts run only when a body arrives, so a failed fetch
                // leaves the stored operators untouched.
                if (operatorList != null) {
                    dbHelper.deleteExistingOperator();
                    List<OperatorData> list = operatorList.getResult().getData();
                    // An empty list still runs the delete above, then shows the toast.
                    if (list.size() > 0) {
                        for (OperatorData operatorData : list) {
                            dbHelper.insertOperator(operatorData);
                        }
                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                // A transport failure is printed and shown as a long toast.
                System.out.println("response failed" + t.getMessage());
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from OperatorActivity gives a result other than RESULT_OK, so the field and opID
        // keep their earlier values.
        if (requestCode == OPERATORREQUESTCODE && resultCode == RESULT_OK) {
            // These extra keys must match the ones OperatorActivity puts into its result.
            mEdittextOperator.setText(data.getStringExtra("Selected Operator"));
            mEdittextOperator.setError(null);
            opID = data.getStringExtra("OPID");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edittextOperator:
                Intent i = new Intent(mContext, OperatorActivity.class);
                i.putExtra("operator_TYPE", getOperatorType());
                startActivityForResult(i, OPERATORREQUESTCODE);
                break;
            case R.id.btnRecharge:
                // The operator is checked by the field's text, which is filled only from
                // OperatorActivity's result.
                if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
                    mEdittextOperator.setError("Select Operator");
                } else if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
                    mEditNumber.setError("Enter Number");
                } else if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                    mEditAmount.setError("Enter Amount");
                } else {
                    ApplicationConstant.hideKeypad(this);
                    doRecharge(mEditNumber.getText().toString().trim(), mEditAmount.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Sends the stored username and password, the amount, the number, opID, "0" and an empty
     * string, in the order doRecharge declares.
     */
    private void doRecharge(String number, String amount) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = serviceCallApi.doRecharge(PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), amount, number, opID, "0", "");
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                pDialog.dismiss();
                RechargeResponse rechargeResponse = response.body();
                if (rechargeResponse == null) {
                    // A null body closes the dialog without a message or a balance refresh.
                    return;
                }
                // Broadcast before the status check, so the drawer balances reload after any
                // answered recharge.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BalanceRefresh"));
                // This screen judges success by getResponseStatus() == 1, not by the status text.
                // On success only the number and amount are cleared; the chosen operator stays for
                // the next recharge.
                if (rechargeResponse.getResponseStatus() == 1) {
                    mEditNumber.setText("");
                    mEditAmount.setText("");
                }
                // Shown for every answered request, with the server's status as the title.
                ApplicationConstant.DisplayMessageDialog(MobileRecharge.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // A transport failure only closes the dialog.
                pDialog.dismiss();
            }
        });
    }
}
