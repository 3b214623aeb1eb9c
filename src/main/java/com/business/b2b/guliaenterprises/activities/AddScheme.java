/*
 * Lets a logged-in user create a scheme by entering a name, description and amount and picking a
 * target user type from a spinner whose choices depend on the user's own type. The screen's layout
 * is inflated into the frame that MainActivity provides, and then the views are bound and the
 * spinner is filled. A click on the button checks the three fields in turn and only then sends
 * them, with the stored user id and password, through ServiceCallApi.addNewScheme. The server's
 * status and remarks are shown in a dialog, and the form is cleared when the status is Success.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddScheme extends MainActivity implements View.OnClickListener {

    private EditText mEditSchemeName, mEditAmount, mEditDiscreption;
    private Spinner mSpinnerUserType;
    private Button mBtnAddUser;
    private boolean isFirstTime = false;
    /**
     * Assigned in InitiizeSpiner, which runs from onCreate, so it is already set by the time a
     * click reaches AddNewScheme and reads preferences through it.
     */
    private Context mContext;

    ServiceCallApi serviceCallApi;
    PrefUtils prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the inherited frameLayout rather than replacing the whole content
        // view, so the parent screen's own views stay on screen; bindViews must come after this
        // call or findViewById would find nothing.
        getLayoutInflater().inflate(R.layout.addscheme,
                frameLayout);
        bindViews();
    }

    private void bindViews() {
        mSpinnerUserType = (Spinner) findViewById(R.id.spinnerUserType);
        mEditSchemeName = (EditText) findViewById(R.id.editSchemeName);
        mEditAmount = (EditText) findViewById(R.id.editAmount);
        mEditDiscreption = (EditText) findViewById(R.id.editDiscreption);
        mBtnAddUser = (Button) findViewById(R.id.btnAddUser);

        InitiizeSpiner();
    }

    private void InitiizeSpiner() {
        mContext = this;
        ArrayAdapter<String> spinnerArrayAdapter = null;
        // The three checks run independently, so if more than one matched, the last would win;
        // they compare case-insensitively against the stored "usertype", which is empty when
        // nothing is stored.
        if (prefs.getFromPrefs(mContext, "usertype", "").equalsIgnoreCase("ZBP")) {
            spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    mContext.getResources().getStringArray(R.array.ZBP));
        }

        if (prefs.getFromPrefs(mContext, "usertype", "").equalsIgnoreCase("AD")) {
            spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    mContext.getResources().getStringArray(R.array.AD));
        }
        if (prefs.getFromPrefs(mContext, "usertype", "").equalsIgnoreCase("MD")) {
            spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                    mContext.getResources().getStringArray(R.array.MD));
        }
        // When the user type matches none of ZBP, AD or MD, the spinner gets no adapter and only a
        // toast is shown, but the button is still wired up below.
        if (spinnerArrayAdapter != null) {
            if (spinnerArrayAdapter.getCount() > 0) {
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpinnerUserType.setAdapter(spinnerArrayAdapter);
            }
        } else {
            Toast.makeText(mContext, "error", Toast.LENGTH_LONG).show();
        }
        mBtnAddUser.setText("Add Scheme");
        mBtnAddUser.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Fields are checked in the order name, description, amount, and only the first empty one
        // is flagged on each click; the errors on fields that passed are cleared so stale messages
        // do not remain.
        switch (view.getId()) {
            case R.id.btnAddUser:
                if (TextUtils.isEmpty(mEditSchemeName.getText().toString().trim())) {
                    mEditSchemeName.setError("Enter Scheme Name");
                } else {
                    mEditSchemeName.setError(null);
                    if (TextUtils.isEmpty(mEditDiscreption.getText().toString().trim())) {
                        mEditDiscreption.setError("Enter Scheme Desc");
                    } else {
                        mEditDiscreption.setError(null);
                        if (TextUtils.isEmpty(mEditAmount.getText().toString().trim())) {
                            mEditAmount.setError("Enter Amount");
                        } else {
                            mEditAmount.setError(null);
                            // Every value is trimmed, so input made only of spaces counts as empty
                            // above and surrounding spaces are never sent.
                            AddNewScheme(mEditSchemeName.getText().toString().trim(),
                                    mEditAmount.getText().toString().trim(), mEditDiscreption.getText().toString().trim(), mSpinnerUserType.getSelectedItem().toString().trim());
                        }
                    }
                }
                break;
        }

    }

    private void AddNewScheme(String schemename, String amount, String desc, String usertype) {
        // The progress dialog is shown before the request is queued and is dismissed on every
        // outcome below, so the screen stays blocked until a reply or failure arrives.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = serviceCallApi.addNewScheme(prefs.getFromPrefs(mContext, "userid", ""),prefs.getFromPrefs(mContext, "password", ""),schemename, amount, desc, usertype);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                RechargeResponse rechargeResponse = response.body();
                // A null body happens when the response has no parsed body, for example on a
                // non-2xx HTTP status, so the HTTP status message is shown instead of server
                // remarks.
                if (rechargeResponse == null) {
                    progressDialog.dismiss();
                    ApplicationConstant.DisplayMessageDialog(AddScheme.this, "Failed", response.message());
                    return;
                }
                // Only a case-insensitive Success resets the form, which includes moving the
                // spinner back to its first entry; any other status keeps the entered values so
                // the user can correct them.
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    mEditSchemeName.setText("");
                    mEditDiscreption.setText("");
                    mEditAmount.setText("");
                    mSpinnerUserType.setSelection(0);
                }
                // The message dialog is shown before the progress dialog is dismissed; both
                // outcomes use the server's own status as the dialog title.
                ApplicationConstant.DisplayMessageDialog(AddScheme.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A transport failure, such as no network or an unparsable reply, is reported with
                // the exception's message under a fixed Failure title.
                ApplicationConstant.DisplayMessageDialog(AddScheme.this, "Failure", t.getMessage());
            }
        });
    }
}
