/*
 * Lets a user choose an electricity operator, enter consumer details, fetch the outstanding bill
 * and pay it. bindViews wires the views and starts a background download that refills the local
 * operator table. Tapping the operator field opens OperatorActivity, whose result sets opID and,
 * through setValidationData, decides which extra fields are shown. The billing-details button
 * checks the fields for that opID and calls ValidateOperator, which on success swaps the entry
 * form for a bill summary. Proceed-to-pay reads that summary back in payBill and submits it
 * through ElectricityRecharge. opID is the shared state: it starts empty, so until an operator is
 * chosen every check falls to its default branch.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.business.b2b.guliaenterprises.pojo.utility_bill.CheckUtilityBIll;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener serves every clickable view; onClick dispatches on the view id.
 */
public class Electricity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Must match the check in onActivityResult, or the operator result is ignored.
     */
    private static final int OPERATORREQUESTCODE = 100;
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
    private PrefUtils prefs;
    /**
     * The activity itself, used for toasts and dialogs; ValidateOperator also casts it to
     * Activity.
     */
    private Context mContext = this;
    /**
     * Empty until OperatorActivity returns; the equals checks in setValidationData, onClick and
     * payBill all use the else branch while it stays empty.
     */
    private String opID="";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity);
        bindViews();
    }

    // Asks listeners to refresh the wallet balance
    private void balaceCall() {
        // Delivered only inside this app's process; a receiver must register for the
        // "BalanceRefresh" action to react.
        Intent intent = new Intent("BalanceRefresh");
        intent.putExtra("walletBal1","balanceCheck");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Called once from onCreate; it binds every view field before any click can reach onClick.
     */
    private void bindViews() {
        Toolbar mToolbarSavedCard = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(mToolbarSavedCard);
        mToolbarSavedCard.setTitleTextColor(Color.WHITE);
        mToolbarSavedCard.setTitle("Recharge");

        mToolbarSavedCard.setNavigationIcon(R.drawable.back);
        // This title replaces the "Recharge" title set on the toolbar just above, because the
        // toolbar is already the support action bar.
        getSupportActionBar().setTitle("Electricity Payment");

        if (mToolbarSavedCard != null) {

            mToolbarSavedCard.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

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

        mEdittextOperator.setHint("ELECTRICITY OPERATOR");
        // Returns at once; the operator table is refilled later on the main thread when the
        // response arrives.
        callElectricityOperator();

        mEdittextOperator.setOnClickListener(this);
        // The starting layout shows only the consumer id, the same as setValidationData's default
        // branch.
        SetVisibilityGone(mEditTextCycle);
        mTextInputCity.setVisibility(View.GONE);
        SetVisibilityGone(mEditTextBillingUnit);
        mTextInputCycle.setVisibility(View.GONE);
        mTextInputCity.setVisibility(View.GONE);
        // Tapping the cycle field opens the fixed cycle picker in onClick rather than relying on
        // typing alone.
        mEditTextCycle.setOnClickListener(this);
        SetVisibilityVisible(mEdSubscriberId);
        mButtonGetBillingDetails.setOnClickListener(this);
        mButtonProceedToPay.setOnClickListener(this);
    }

    ServiceCallApi serviceCallApi;


    /**
     * Fetches the operator list and replaces the cached rows in DBHelper. The old rows are deleted
     * only after a non-null body arrives, so a failed call or an empty body leaves the previous
     * cache untouched.
     */
    private void callElectricityOperator(){

        final DBHelper dbHelper = new DBHelper(getApplicationContext());

        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);

        Call<OperatorListServer> call = serviceCallApi.GetElectricityOperatorList();
        call.enqueue(new Callback<OperatorListServer>() {
            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {
                OperatorListServer operatorTypeResponse = response.body();

                if (operatorTypeResponse != null) {
                    // Clearing first means reopening this screen does not pile up duplicate rows
                    // from earlier downloads.
                    dbHelper.deleteExistingOperator();

                    List<OperatorData> operatorTypeDataList = new ArrayList<>();
                    operatorTypeDataList = operatorTypeResponse.getResult().getData();
                    // An empty list still leaves the table empty, because the delete above has
                    // already run; the toast only reports it.
                    if (operatorTypeDataList.size() > 0) {
                        for (int i = 0; i < operatorTypeDataList.size(); i++) {
                            OperatorData singleOperatorTypeData = operatorTypeDataList.get(i);
                            dbHelper.insertOperator(singleOperatorTypeData);
                        }
                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {
                // On failure nothing in the database changes; the message goes to the console and
                // a toast.
                System.out.println("response failed" + t.getMessage());
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void SetVisibilityGone(EditText editText) {

        editText.setVisibility(View.GONE);

    }

    private void SetVisibilityVisible(EditText editText) {

        editText.setVisibility(View.VISIBLE);

    }

    /**
     * The cycle dialog is built non-cancelable, so back would not close it. This listener
     * dismisses it on the back key and consumes that key; any other key returns false and is
     * handled normally.
     */
    private void handleBackPressed(final Dialog mDialog) {
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the extra fields one operator code needs: ER gets a numeric cycle field, EM gets
     * numeric cycle and billing-unit fields, ET gets a city field, and any other code, including
     * empty, gets only the consumer id. Each branch sets every field's visibility, so switching
     * operators never leaves a field from the previous choice visible.
     */
    private void setValidationData(String operatorID){
        if (operatorID.equals("ER")){

            SetVisibilityVisible(mEditTextCycle);
            // Numeric input limits typing to digits; the picker can still fill the field with
            // values such as "03".
            mEditTextCycle.setInputType(InputType.TYPE_CLASS_NUMBER);
            SetVisibilityGone(mEditTextBillingUnit);
            mTextInputCity.setVisibility(View.GONE);
            mTextInputCycle.setVisibility(View.VISIBLE);
            mTextInputCity.setVisibility(View.GONE);
            mTextInputBillingUnit.setVisibility(View.GONE);
        } else if (operatorID.equals("EM")){

            SetVisibilityVisible(mEditTextCycle);
            SetVisibilityVisible(mEditTextBillingUnit);
            mTextInputCity.setVisibility(View.GONE);
            mEditTextCycle.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEditTextBillingUnit.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTextInputCycle.setVisibility(View.VISIBLE);
            mTextInputCity.setVisibility(View.GONE);
            mTextInputBillingUnit.setVisibility(View.VISIBLE);
        } else if (operatorID.equals("ET")){

            mTextInputCity.setVisibility(View.VISIBLE);
            mTextInputCity.setVisibility(View.VISIBLE);
            mEditTextCycle.setVisibility(View.GONE);
            mEditTextCity.setHint("Enter City ");
            mTextInputCycle.setVisibility(View.GONE);
            mTextInputBillingUnit.setVisibility(View.GONE);
            SetVisibilityGone(mEditTextBillingUnit);
            mTextInputBillingUnit.setVisibility(View.GONE);
        } else {

            mEditTextCycle.setVisibility(View.GONE);
            mTextInputCycle.setVisibility(View.GONE);
            mTextInputCity.setVisibility(View.GONE);
            mTextInputCity.setVisibility(View.GONE);
            mTextInputBillingUnit.setVisibility(View.GONE);
            mEditTextBillingUnit.setVisibility(View.GONE);
        }
    }


    /**
     * Asks the server for the bill using the stored username and password plus the given fields.
     * onClick passes the city text in the cycle position for ET. The progress dialog is dismissed
     * on every path: null body, success, server refusal and network failure.
     */
    private void ValidateOperator(final String operatorID, final String subScriberId, String billingUnit, String cycle){

        final ProgressDialog progressDialog = CustomProgressDialog.ctor((Activity) mContext);
        progressDialog.show();

        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<CheckUtilityBIll> call = service.validateUtilityBill(prefs.getFromPrefs(mContext,"username",""),prefs.getFromPrefs(mContext,"password",""),operatorID,subScriberId,billingUnit,cycle);
        call.enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(Call<CheckUtilityBIll> call, Response<CheckUtilityBIll> response) {
                CheckUtilityBIll body = response.body();
                // A null body covers error HTTP codes and empty replies; response.message() then
                // shows the HTTP reason text.
                if (body == null) {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Only the exact, case-sensitive "Success" fills the summary; any other status
                // leaves the entry form in place and shows the server remarks.
                if (body.getStatus().equals("Success")){
                    mTextViewDewAmount.setText(body.getData().getPrice());
                    // Swaps the form for the summary; the amount and consumer id shown here are
                    // what payBill later reads back as the payment data.
                    mViewLayout.setVisibility(View.GONE);
                    mBillingLinearLayout.setVisibility(View.VISIBLE);
                    mTextViewConsumerID.setText(subScriberId);
                    mElectricityDueDate.setText(body.getData().getDueDate());
                    mTextViewDewAmount.setText(body.getData().getPrice());
                } else {
                    Toast.makeText(mContext, body.getRemarks(), Toast.LENGTH_LONG).show();
                }

                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CheckUtilityBIll> call, Throwable t) {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handles the billing-details button, the pay button, the cycle field and the operator field;
     * any other id falls through the switch with no effect.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonGetBillingDetails:
                // A consumer id is required for every operator; without it no request is sent.
                if (TextUtils.isEmpty(mEdSubscriberId.getText().toString().trim())){
                    mEdSubscriberId.setError("Enter ConsumerID");
                } else {
                    mEdSubscriberId.setError(null);
                    if (opID.equals("ER")){
                        // For ER the cycle is sent as typed or picked; a blank field goes as an
                        // empty string.
                        ValidateOperator(opID, mEdSubscriberId.getText().toString().trim(),"", mEditTextCycle.getText().toString().trim());
                    } else
                    if (opID.equals("EM")){
                        // Billing unit is checked before cycle, so each tap marks only the first
                        // missing field of the two.
                        if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())){
                            mEditTextBillingUnit.setError("Enter Bil Unit");
                        } else {
                            mEditTextBillingUnit.setError(null);
                            if (TextUtils.isEmpty(mEditTextCycle.getText().toString().trim())){
                                mEditTextCycle.setError("Enter Cycle");
                            } else {
                                mEditTextCycle.setError(null);
                                ValidateOperator(opID, mEdSubscriberId.getText().toString().trim(),
                                        mEditTextBillingUnit.getText().toString().trim(),
                                        mEditTextCycle.getText().toString().trim());
                            }
                        }
                    } else if (opID.equals("ET")){
                        // For ET the city is required and goes in the last argument, with an empty
                        // billing unit.
                        if (TextUtils.isEmpty(mEditTextCity.getText().toString().trim())){
                            mEditTextCity.setError("Enter City");
                        } else {
                            mEditTextCity.setError(null);
                            ValidateOperator(opID, mEdSubscriberId.getText().toString().trim(),"", mEditTextCity.getText().toString().trim());
                        }
                    } else {
                        // Also the path taken before any operator is chosen, sending the empty
                        // opID with the consumer id.
                        ValidateOperator(opID, mEdSubscriberId.getText().toString().trim(),"", "");
                    }

                }
                break;
            case R.id.buttonProceedToPay:
                payBill();

                break;
            case R.id.editTextCycle:
                // Let the user pick the billing cycle from a fixed list
                final String[] OPTIONS = { "00","01", "02", "03", "04", "05","06","07","08","09" };
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, OPTIONS);

                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.material_list);
                dialog.setCancelable(false);
                dialog.setTitle("Select Cycle");

                ListView list = (ListView)dialog.findViewById(R.id.list);
                dialog.show();
                list.setAdapter(adapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                        // The row position indexes OPTIONS directly, so tapping the fourth row
                        // (position 3) writes "03".
                        mEditTextCycle.setText(OPTIONS[position].toString());
                        dialog.cancel();

                    }
                });

                // With cancel disabled, picking a row or pressing back are the only ways to close
                // the picker.
                handleBackPressed(dialog);


                break;
            case R.id.edittextOperator:

                Intent intent = new Intent(this,OperatorActivity.class);
                // The "6" extra is passed on unchanged under "operator_TYPE" for OperatorActivity
                // to read.
                intent.putExtra("operator_TYPE", "6");
                startActivityForResult(intent,OPERATORREQUESTCODE);

                break;
        }
    }

    /**
     * Only an OK result for the operator request is used; a cancelled pick leaves the earlier
     * name, opID and field layout as they were. The display name and code come from the "Selected
     * Operator" and "OPID" extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode==OPERATORREQUESTCODE && resultCode==Activity.RESULT_OK)
        {
            mEdittextOperator.setText(data.getStringExtra("Selected Operator"));
            opID=data.getStringExtra("OPID");
            setValidationData(opID);
        }
    }

    /**
     * Builds the payment from the summary and the form fields. The amount and consumer id come
     * from the summary TextViews that ValidateOperator filled. For ER the cycle text becomes
     * subscriberID; for EM the billing unit becomes subscriberID and the cycle becomes consumerID;
     * for ET the city becomes subscriberID. Any other code sends both as empty strings.
     */
    private void payBill(){
        String subscriberID = "",consumerID="";
        if (opID.equals("ER")){
            subscriberID = mEditTextCycle.getText().toString().trim();
        } else if (opID.equals("EM")){
            subscriberID = mEditTextBillingUnit.getText().toString().trim();
            consumerID = mEditTextCycle.getText().toString().trim();
        } else if (opID.equals("ET")){
            subscriberID = mEditTextCity.getText().toString().trim();
        }

        // Arguments are positional: amount, consumer id as dcno, opID, "0" as Service,
        // "Electricity" as strIso, then subscriberID and consumerID in the SubScriberId and
        // BillingUnit slots, with the last four empty.
        ElectricityRecharge(mTextViewDewAmount.getText().toString().trim(),mTextViewConsumerID.getText().toString().trim(),opID,"0","Electricity",subscriberID,consumerID,"","","","");

    }


    /**
     * Sends the payment request with the stored username and password in front of the given
     * values, keeping the parameter order of submitElectricityRequest. The response decides
     * whether the summary stays or the form returns.
     */
    private void  ElectricityRecharge(String amount,String dcno,String operatorCode,String Service,String strIso,String SubScriberId,String BillingUnit,String Cycle,String City,String filler19,String filler20){

        final ProgressDialog pDialog= CustomProgressDialog.ctor(this);
        pDialog.show();

        serviceCallApi= ApiServiceGenerator.createService(ServiceCallApi.class);


        Call<RechargeResponse> call=serviceCallApi.submitElectricityRequest(prefs.getFromPrefs(mContext,"username",""),prefs.getFromPrefs(mContext,"password",""),amount,dcno,operatorCode,Service,strIso,SubScriberId,BillingUnit,Cycle,City,filler19,filler20);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                RechargeResponse rechargeResponse = response.body();
                // The dialog is closed and a balance refresh broadcast sent before the body is
                // checked, so any HTTP reply refreshes the balance, even one with no body; a
                // network failure does not.
                pDialog.dismiss();
                balaceCall();
                if (rechargeResponse == null) {
                    ApplicationConstant.DisplayMessageDialog(Electricity.this, "Failed", response.message());
                    return;
                }
                // A status of 0 keeps the bill summary on screen; any other value returns to the
                // entry form. Both show the server status and remarks in a dialog.
                if(rechargeResponse.getResponseStatus()==0)
                {
                    ApplicationConstant.DisplayMessageDialog(Electricity.this,rechargeResponse.getStatus(),rechargeResponse.getRemarks());

                }
                else
                {
                    mViewLayout.setVisibility(View.VISIBLE);
                    mBillingLinearLayout.setVisibility(View.GONE);
                    ApplicationConstant.DisplayMessageDialog(Electricity.this,rechargeResponse.getStatus(),rechargeResponse.getRemarks());

                }

            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                pDialog.dismiss();
                // On failure the summary stays visible and no balance refresh is sent; only the
                // error message is shown.
                ApplicationConstant.DisplayMessageDialog(Electricity.this, "Failure", t.getMessage());
            }
        });

    }
}
