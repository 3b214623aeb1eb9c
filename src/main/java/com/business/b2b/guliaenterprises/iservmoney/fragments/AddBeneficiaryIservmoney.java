/*
 * Screen that collects a beneficiary's name, mobile number, account number and IFSC code and sends
 * them to the money-transfer API for the stored sender. onClick checks the four fields in order
 * and stops at the first blank one; addBeneficiary() then shows a blocking dialog, reads the
 * credentials and sender from default preferences and enqueues the call. The callback runs on the
 * main thread and dismisses the dialog first. It then either opens the OTP screen with the
 * returned codes and closes this one, or shows the server's status and remarks in a dialog.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.OTPVerifyBeneficiaryActivity;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a beneficiary to the iServ sender; the beneficiary's OTP is then confirmed in
 * OTPVerifyBeneficiaryActivity.
 */
public class AddBeneficiaryIservmoney extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are checked and sent in this order: name, mobile, account, IFSC.
     */
    private EditText mEdBeneficiaryName, mEdBenMobile, mEdBankAccountNumber, mEdIfscCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Add Beneficiary");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBenMobile = (EditText) findViewById(R.id.edBenMobile);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        // The shared layout's nick name, transfer type and IFSC finders belong to S-Paisa.
        for (int id : new int[]{R.id.edBeneficiaryNickName, R.id.spinnerAccountTYpe, R.id.ifscSwitch, R.id.txtGetIFSCBYBank, R.id.txtMasterIFSC}) {
            // Hidden, not removed, so these ids must still exist in the layout for findViewById to
            // return a view.
            findViewById(id).setVisibility(View.GONE);
        }
        // The activity itself is the listener, and only this button is wired to onClick.
        findViewById(R.id.btnAddBeneficary).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EditText[] fields = {mEdBeneficiaryName, mEdBenMobile, mEdBankAccountNumber, mEdIfscCode};
        for (EditText field : fields) {
            // A spaces-only value counts as empty. For example, with the name filled and the
            // mobile "  ", the mobile field gets "Enter " plus its hint and nothing is sent.
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError("Enter " + field.getHint());
                return;
            }
        }
        addBeneficiary();
    }

    private void addBeneficiary() {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // Final so the callback hands the OTP screen the same sender the request used.
        final String sender = PrefUtils.getFromPrefs(this, "ISERVEUSERNAME", "");
        // Builds a new Retrofit instance for the money-transfer host on every request; callbacks
        // still arrive on the main thread.
        ServiceCallApiIServeMoney service = new ApiServiceGeneratorMoneyTransfer("https://moneytransfer.example/api/").createService(ServiceCallApiIServeMoney.class);
        // Argument order must match ServiceCallApiIServeMoney.addBeneficary: user name, password,
        // sender, then the four trimmed fields.
        service.addBeneficary(PrefUtils.getFromPrefs(this, "username", ""), PrefUtils.getFromPrefs(this, "password", ""), sender,
                mEdBeneficiaryName.getText().toString().trim(), mEdBenMobile.getText().toString().trim(),
                mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim())
                .enqueue(new Callback<YesAddBenResponse>() {
                    @Override
                    public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                        // Dismissed before any branch, including the null-body return, so the
                        // blocking dialog does not stay up after a reply.
                        progressDialog.dismiss();
                        YesAddBenResponse addResponse = response.body();
                        // A null body, as for a non-2xx reply, returns silently and leaves the
                        // form open to try again.
                        if (addResponse == null) {
                            return;
                        }
                        // Exact, case-sensitive match on "Success"; any other status, even
                        // "success", takes the message branch.
                        if (addResponse.getStatus().equals("Success")) {
                            // The extras carry the sender, the registration code and the
                            // beneficiary id that the OTP screen uses to confirm this beneficiary.
                            Intent intent = new Intent(AddBeneficiaryIservmoney.this, OTPVerifyBeneficiaryActivity.class);
                            intent.putExtra("YSEBANUSERNAME", sender);
                            intent.putExtra("YSEBANRGCODE", addResponse.getData().getRGCode());
                            intent.putExtra("YSEBANKBENEID", addResponse.getData().getBeneid());
                            startActivity(intent);
                            // Finished so that pressing back on the OTP screen does not return to
                            // this filled form.
                            finish();
                        } else {
                            // The server's status becomes the dialog title and its remarks the
                            // message.
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiaryIservmoney.this, addResponse.getStatus(), addResponse.getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        // A network or parse error shows the throwable's message; the form stays
                        // filled for a retry.
                        ApplicationConstant.DisplayMessageDialog(AddBeneficiaryIservmoney.this, "Failure", t.getMessage());
                    }
                });
    }
}
