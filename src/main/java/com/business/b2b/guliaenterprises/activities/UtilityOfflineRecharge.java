/*
 * Collects an electricity bill payment (operator, K number, customer name, due date, amount,
 * subdivision) and submits it to the server as an offline payment. On creation it fetches the
 * electricity operator list and replaces the local DBHelper operator table with it; the operator
 * field then opens OperatorActivity, whose result fills both the visible name and the hidden
 * operator ID. Submitting checks the required fields in order and calls offlinePay. offlinePay
 * sends stored credentials with the form values, broadcasts a balance refresh, and shows the
 * server's status and remarks.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityOfflineRecharge extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdittextOperator, mEdittextKNumber, mEdittextCName, mEditttextDueDate, mEdittextBillAmount, mEdittextSubdivision;
    private Button mButtonSubmit;

    /**
     * Field initialisers run at construction, so this holds the activity itself; it is used for
     * toasts, intents, preferences and the broadcast manager.
     */
    private Context mContext = this;
    private static final int OPERATORREQUESTCODE = 101;
    /**
     * Operator ID returned by OperatorActivity; it stays empty until a selection comes back, and
     * offlinePay sends whatever it holds.
     */
    private String mOpID = "";

    private PrefUtils prefs;
    ServiceCallApi serviceCallApi;

    /**
     * Only used to open the date picker at the current day, so the picker never reopens at a
     * previously chosen date.
     */
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the due date picked by the user; updateLabel formats it into the due-date field.
     */
    Calendar myFromCalender = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_service);

        bindViews();

    }

    private void bindViews() {

        mEdittextOperator = (EditText) findViewById(R.id.edittextOperator);
        mEdittextKNumber = (EditText) findViewById(R.id.edittextKNumber);
        mEdittextCName = (EditText) findViewById(R.id.edittextCName);
        mEditttextDueDate = (EditText) findViewById(R.id.editttextDueDate);
        mEdittextBillAmount = (EditText) findViewById(R.id.edittextBillAmount);
        mEdittextSubdivision = (EditText) findViewById(R.id.edittextSubdivision);
        mButtonSubmit = (Button) findViewById(R.id.buttonSubmit);

        // Starts the asynchronous operator download before the listeners are attached; the cache
        // may not be filled when the user first opens the operator picker.
        GetDataCardOperator();

        mEdittextOperator.setOnClickListener(this);
        mEditttextDueDate.setOnClickListener(this);
        mButtonSubmit.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("Utility Payment");
        toolbar.setNavigationIcon(R.drawable.back);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void GetDataCardOperator() {

        // Created outside the callback and declared final so the anonymous Callback can write the
        // received operators into it.
        final DBHelper db = new DBHelper(getApplicationContext());
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<OperatorListServer> respo = serviceCallApi.GetElectricityOperatorList();

        respo.enqueue(new Callback<OperatorListServer>() {

            @Override
            public void onResponse(Call<OperatorListServer> call, Response<OperatorListServer> response) {

                OperatorListServer body = response.body();

                if (body != null) {
                    // Clears the old rows only once a body has arrived, so a failed or empty HTTP
                    // response keeps the previous cache instead of wiping it, and repeated
                    // launches do not duplicate operators.
                    db.deleteExistingOperator();

                    List<OperatorData> db_list = new ArrayList<>();
                    db_list = body.getResult().getData();

                    // An empty list still leaves the table cleared by the delete above, and the
                    // user is told no operator was found.
                    if (db_list.size() > 0) {

                        for (int i = 0; i < db_list.size(); i++) {
                            OperatorData oprData = db_list.get(i);
                            db.insertOperator(oprData);

                        }

                    } else {
                        Toast.makeText(mContext, "No Operator Found", Toast.LENGTH_LONG).show();
                    }


                }


            }

            @Override
            public void onFailure(Call<OperatorListServer> call, Throwable t) {

                System.out.println("response failed" + t.getMessage());
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.edittextOperator:
                Intent intent = new Intent(mContext, OperatorActivity.class);
                // Tags the request with operator type "6"; the picked operator comes back through
                // onActivityResult under OPERATORREQUESTCODE.
                intent.putExtra("operator_TYPE", "6");
                startActivityForResult(intent, OPERATORREQUESTCODE);
                break;

            case R.id.editttextDueDate:

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        myDatePickerDialogStartDate,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                // Picked dates arrive in myDatePickerDialogStartDate, which writes the formatted
                // text into the due-date field.
                dpd.setVersion(DatePickerDialog.Version.VERSION_2);
                break;

            case R.id.buttonSubmit:

                // Validation stops at the first empty required field, in the order operator,
                // number, amount, due date; customer name and subdivision may be blank and are
                // sent as empty strings.
                if (TextUtils.isEmpty(mEdittextOperator.getText().toString().trim())) {
                    mEdittextOperator.setError("Select Operator");
                    mEdittextOperator.requestFocus();
                } else if (TextUtils.isEmpty(mEdittextKNumber.getText().toString().trim())) {
                    mEdittextKNumber.setError("Enter number");
                    mEdittextKNumber.requestFocus();
                } else if (TextUtils.isEmpty(mEdittextBillAmount.getText().toString().trim())) {
                    // setError persists until cleared, so errors from earlier failed attempts on
                    // fields that are now filled are removed as later checks are reached.
                    mEdittextKNumber.setError(null);
                    mEdittextBillAmount.setError("Enter amount");
                    mEdittextBillAmount.requestFocus();
                } else if (TextUtils.isEmpty(mEditttextDueDate.getText().toString().trim())) {
                    mEdittextKNumber.setError(null);
                    mEdittextBillAmount.setError(null);
                    mEditttextDueDate.setError("Select Due Date");
                    mEditttextDueDate.requestFocus();
                } else {
                    mEdittextKNumber.setError(null);
                    mEdittextBillAmount.setError(null);
                    mEditttextDueDate.setError(null);
                    offlinePay(mEdittextKNumber.getText().toString().trim(),
                            mEditttextDueDate.getText().toString().trim(),
                            mEdittextBillAmount.getText().toString().trim(),
                            mEdittextCName.getText().toString().trim(),
                            mEdittextSubdivision.getText().toString().trim());
                }


                break;

        }


    }

    private void offlinePay(String mobileNumber, String rDate, String bAmount, String customerName, String subDivisionId) {
        // Shown before the request is queued and dismissed in both callbacks, so it stays up for
        // the whole network round trip.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Arguments go in this order: username, password, amount, K number, operator ID, "0",
        // service name "Electricity", due date, customer name, subdivision; credentials come from
        // preferences, with an empty string when absent.
        Call<RechargeResponse> respo = serviceCallApi.payOfflineBill(prefs.getFromPrefs(mContext, "username", ""),
                prefs.getFromPrefs(mContext, "password", ""), bAmount,
                mobileNumber, mOpID,
                "0", "Electricity", rDate, customerName, subDivisionId);

        respo.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                RechargeResponse serverRechargeData = response.body();

                // Sent for every response, including ones with no body, before the body is
                // inspected, so listeners recheck the wallet after every attempt that reaches the
                // server.
                balaceCall();

                if (serverRechargeData != null) {
                    if (serverRechargeData.getStatus().equals("Success")) {
                        // The server's status becomes the dialog title and its remarks the
                        // message.
                        ApplicationConstant.DisplayMessageDialog(UtilityOfflineRecharge.this, serverRechargeData.getStatus(), serverRechargeData.getRemarks());
                    } else {
                        ApplicationConstant.DisplayMessageDialog(UtilityOfflineRecharge.this, serverRechargeData.getStatus(), serverRechargeData.getRemarks());
                    }
                }

                if (pDialog.isShowing())
                    pDialog.dismiss();


            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Network errors and conversion failures end here; the throwable's message is
                // shown under the title "Failure".
                ApplicationConstant.DisplayMessageDialog(UtilityOfflineRecharge.this, "Failure", t.getMessage());
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker returns a result other than RESULT_OK, so the previous operator ID
        // and name stay unchanged.
        if (requestCode == OPERATORREQUESTCODE && resultCode == Activity.RESULT_OK) {
            mOpID = data.getStringExtra("OPID");
            // The name fills the field that the submit check tests, while the ID fills mOpID.
            mEdittextOperator.setText(data.getStringExtra("Selected Operator"));
        }

    }

    // Asks listeners to refresh the wallet balance
    private void balaceCall() {
        Intent intent = new Intent("BalanceRefresh");
        intent.putExtra("walletBal1", "balanceCheck");
        // The broadcast stays inside the app process, and only receivers registered for the
        // "BalanceRefresh" action get it, with extra "walletBal1" set to "balanceCheck".
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is passed through unchanged:
     * monthOfYear 2 and dayOfMonth 5 give a due-date label starting "03/05/".
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel(mEditttextDueDate, myFromCalender);
        }
    };

    /**
     * The second parameter shadows the myCalendar field; the label is formatted from the calendar
     * passed in, which is myFromCalender.
     */
    private void updateLabel(EditText let, Calendar myCalendar) {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps ASCII digits and the fixed month/day/year order whatever the device
        // locale, and this string is sent to the server as rDate.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        let.setText(sdf.format(myCalendar.getTime()));

    }

}
