/*
 * Lets a user register a bank-account beneficiary for the sender whose mobile number is stored in
 * preferences under "mobile", then confirm it with an OTP. The main form collects name, account
 * number and IFSC. The IFSC can be filled from one of two pop-up pickers: a bank → state → city →
 * branch cascade, where the branch list comes from the network, or a list of banks with a master
 * IFSC. Submitting posts the beneficiary, and a success reply opens an OTP dialog with a
 * countdown-gated resend and a verify call that closes the activity on success. Both pickers write
 * into the same spinner and button fields, so listeners always act on the dialog opened most
 * recently.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list.BankBranchByCityList;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.bank_list.BankBranchList;
import com.business.b2b.guliaenterprises.pojo.model.Bank;
import com.business.b2b.guliaenterprises.pojo.model.DistrictList;
import com.business.b2b.guliaenterprises.pojo.model.IndianState;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiarySPaisa extends AppCompatActivity implements View.OnClickListener {


    /**
     * Target value for the OTP countdown: when the counter equals this, the timer stops and resend
     * is enabled.
     */
    int sec = 0;
    /**
     * Countdown value shown in the OTP dialog. It is decremented once per second from 61, so the
     * label runs from 60 down to 0.
     */
    int timerCounter = 61;
    Context mContext;
    /**
     * Branches returned for the chosen bank and city. The Find button reads the selected branch's
     * IFSC from this list by spinner position, so it must stay in the same order as the branch
     * spinner's adapter.
     */
    List<BankBranchList> bankBranchList = new ArrayList<>();
    LinearLayout ifsclayout;
    Switch ifscSwitch;
    /**
     * Choices for the transfer-type spinner. The spinner is hidden, so its default first entry,
     * "IMPS", is what gets sent with each add request.
     */
    String[] transferType = {"IMPS", "NEFT"};
    Spinner spinnerAccountTYpe;
    Toolbar toolbar;
    PrefUtils prefUtils;
    /**
     * Reassigned on every request from a freshly built generator; no call keeps its own reference.
     */
    ServiceCallApi_MoneyTransfer serviceCallApi;
    private Button mBtnFind;
    private EditText mEdBeneficiaryName, mEdBankAccountNumber,
            mEdIfscCode,mEdBeneficiaryNickName,mEdBenMobile,mEdSenderMobile;
    private TextView mTxtMasterIFSC, mTxtGetIFSCBYBank;
    private ScrollView mTopLayout;
    private Button mBtnAddBeneficary, mVerifyOtpBtn, mResendOtpBtn;
    private TextView mOtpVerificationTV;
    /**
     * Rebound each time either IFSC picker dialog is opened. Listeners that read these fields
     * therefore see the views of the latest dialog, not the one they were created in.
     */
    private Spinner mSpinnerCity, mSpinnerState, mSpinnerBank,mSpinnerBranch;
    private EditText mOtpET;
    private List<Bank> bankListData = new ArrayList<>();
    /**
     * Lazily filled on the first master-IFSC dialog and reused afterwards, unless it comes back
     * null or empty.
     */
    private List<Bank> masterBankLIst = new ArrayList<>();
    private List<IndianState> indianStateArrayList = new ArrayList<>();
    private List<DistrictList> districtListArrayList = new ArrayList<>();


    private boolean isFirstTime = false;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_add_beneficary);
        bindViews();
    }

    /**
     * Wires the toolbar, form fields and click handlers. It hides the nickname, beneficiary mobile
     * and transfer-type views, and installs a whitespace-blocking filter on the name field.
     */
    private void bindViews() {
        mContext = this;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Add Beneficiary");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                } //................. Go back to the previous Activity
            });
        }


        mEdBeneficiaryName = findViewById(R.id.edBeneficiaryName);
        mEdBeneficiaryNickName = findViewById(R.id.edBeneficiaryNickName);
        mEdBenMobile = findViewById(R.id.edBenMobile);
        mEdBankAccountNumber = findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = findViewById(R.id.edIfscCode);
        mBtnAddBeneficary = findViewById(R.id.btnAddBeneficary);
        mBtnAddBeneficary.setOnClickListener(this);
        mTxtMasterIFSC = findViewById(R.id.txtMasterIFSC);
        mTxtGetIFSCBYBank = findViewById(R.id.txtGetIFSCBYBank);
        ifsclayout = findViewById(R.id.ifsclayout);
        ifscSwitch = findViewById(R.id.ifscSwitch);

        // Shows the IFSC-entry section only while the switch is on; hidden fields keep their text.
        ifscSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ifsclayout.setVisibility(View.VISIBLE);
                } else {
                    ifsclayout.setVisibility(View.GONE);
                }
            }
        });

        mTxtGetIFSCBYBank.setOnClickListener(this);

        mTxtMasterIFSC.setOnClickListener(this);


        spinnerAccountTYpe = findViewById(R.id.spinnerAccountTYpe);
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                transferType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccountTYpe.setAdapter(adapter);
        // The spinner is hidden but still read on submit, so its selection, position 0 by default,
        // always reaches the request.
        spinnerAccountTYpe.setVisibility(View.GONE);
        mEdBeneficiaryNickName.setVisibility(View.GONE);
        mEdBenMobile.setVisibility(View.GONE);

        // Rejects any whole inserted chunk that contains whitespace by returning "", and returns
        // null to accept other input unchanged. For example, typing "A" goes in, but pasting "Ram
        // Kumar" inserts nothing at all, not "RamKumar".
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };

        // set editText filter
        mEdBeneficiaryName.setFilters(new InputFilter[]{filter});


    }

    /**
     * Opens the bank-branch IFSC picker. Each selection in the cascade reloads the next spinner's
     * adapter: bank resets states, state resets districts, and city triggers a network lookup of
     * branches. Find copies the chosen branch's IFSC into the form.
     */
    private void getBankList() {



        View view = LayoutInflater.from(this).inflate(R.layout.bank_ifsc_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);

        mBuilder.setView(view);

        mBuilder.setTitle("Get IFSC");
        final AlertDialog dialog = mBuilder.create();

        mSpinnerBank = view.findViewById(R.id.spinnerBank);
        mSpinnerState = view.findViewById(R.id.spinnerState);
        mSpinnerCity = view.findViewById(R.id.spinnerCity);
        mSpinnerBranch = view.findViewById(R.id.spinnerBranch);
        mBtnFind = view.findViewById(R.id.btnFind);
        // Starts each dialog with an empty branch list, so Find shows the "No branch found" toast
        // until a city lookup succeeds.
        bankBranchList = new ArrayList<>();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Loads the bank list from the local parser only when nothing is cached, so reopening the
        // dialog reuses the earlier list.
        if (bankListData == null || bankListData.size() <= 0) {
            bankListData = JSONParser.getbankList(mContext);
        }

        ArrayAdapter adapter = new ArrayAdapter<Bank>(this, android.R.layout.simple_spinner_item, bankListData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBank.setAdapter(adapter);

        // Picking a bank reloads the full state list and clears the IFSC field. Setting the new
        // state adapter normally fires the state listener for the first entry, which carries the
        // cascade onward.
        mSpinnerBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (bankListData != null && bankListData.size() > 0) {


                    // The state list does not depend on the chosen bank; it is simply reloaded on
                    // every bank change.
                    indianStateArrayList = JSONParser.getStates(mContext);
                    isFirstTime = false;
                    mEdIfscCode.setText("");
                    mEdIfscCode.setText("");
                    ArrayAdapter adapter = new ArrayAdapter<IndianState>(AddBeneficiarySPaisa.this, android.R.layout.simple_spinner_item, indianStateArrayList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerState.setAdapter(adapter);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (bankListData != null && bankListData.size() > 0) {

                    districtListArrayList = new ArrayList<>();
                    // Districts are looked up by the state id at the state spinner's current
                    // position, which relies on the adapter holding exactly indianStateArrayList
                    // in the same order.
                    districtListArrayList = JSONParser.getDistrict(mContext, indianStateArrayList.get(mSpinnerState.getSelectedItemPosition()).getStateId());


                    isFirstTime = false;
                    mEdIfscCode.setText("");

                    ArrayAdapter adapter = new ArrayAdapter<DistrictList>(AddBeneficiarySPaisa.this, android.R.layout.simple_spinner_item, districtListArrayList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mSpinnerCity.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Selecting a city hides the keyboard, shows a progress dialog and queries branches for
        // the selected bank's id plus the city's display text, trimmed.
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (bankListData != null && bankListData.size() > 0) {
                    ApplicationConstant.hideKeypad(AddBeneficiarySPaisa.this);

                    final ProgressDialog pDialog = CustomProgressDialog.ctor(AddBeneficiarySPaisa.this);
                    pDialog.show();

                    ApiServiceGeneratorMoneyTransfer apiServiceGenerator
                            = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/");
                    serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
                    // The bank id comes from bankListData by position, and the city is sent as its
                    // toString() text rather than an id.
                    Call<BankBranchByCityList> res = serviceCallApi.getBankBranchName(bankListData.get(mSpinnerBank.getSelectedItemPosition()).getBankId(), mSpinnerCity.getSelectedItem().toString().trim());
                    res.enqueue(new Callback<BankBranchByCityList>() {
                        @Override
                        public void onResponse(Call<BankBranchByCityList> call, Response<BankBranchByCityList> response) {

                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // A null body, such as an HTTP error, shows the response message. A
                            // non-null body whose status is not "SUCCESS" falls through with no
                            // message, and the branch spinner keeps its old entries.
                            if (response.body() == null) {
                                ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", response.message());
                            } else if (response.body().getStatus().equals("SUCCESS")) {
                                if (bankBranchList != null && bankBranchList.size() > 0) {
                                    bankBranchList.clear();
                                }

                                // The field is replaced with the response's list, which is also
                                // the list given to the adapter, keeping spinner positions and
                                // list indices aligned for Find.
                                bankBranchList = response.body().getBankBranchList();
                                isFirstTime = false;
                                mEdIfscCode.setText("");

                                ArrayAdapter adapter = new ArrayAdapter<BankBranchList>(AddBeneficiarySPaisa.this, android.R.layout.simple_spinner_item, response.body().getBankBranchList());
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                mSpinnerBranch.setAdapter(adapter);


                            }
                        }

                        @Override
                        public void onFailure(Call<BankBranchByCityList> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failure", t.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Only when branches are loaded does Find close the dialog and fill the IFSC from the
        // selected branch. Otherwise the dialog stays open and a toast is shown.
        mBtnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bankBranchList!=null  && bankBranchList.size()>0) {
                    dialog.dismiss();
                    mEdIfscCode.setText(bankBranchList.get(mSpinnerBranch.getSelectedItemPosition()).getIFSC());
                }else{
                    Toast.makeText(mContext, "No branch found for this bank", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Routes clicks from the add button and the two IFSC picker links registered in bindViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddBeneficary:
                // Checks name, then account number, then IFSC. The first empty field, after
                // trimming, gets an error and stops the submit; a non-empty field has its earlier
                // error cleared.
                if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
                    mEdBeneficiaryName.setError("Enter Beneficary Name");
                    return;
                } else {
                    mEdBeneficiaryName.setError(null);
                }

                if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
                    mEdBankAccountNumber.setError("Enter Acount Number");
                    return;
                } else {
                    mEdBankAccountNumber.setError(null);
                }

                if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                    mEdIfscCode.setError("Enter IFSC Code");
                    return;
                } else {
                    mEdIfscCode.setError(null);
                }

                // Sends trimmed values plus the hidden spinner's text, so a default form sends
                // "IMPS" as the transfer type.
                addBeneficary(mEdBeneficiaryName.getText().toString().trim()
                        , mEdBankAccountNumber.getText().toString().trim(),
                        mEdIfscCode.getText().toString().trim(), spinnerAccountTYpe.getSelectedItem().toString().trim());
                break;
            case R.id.txtGetIFSCBYBank:
                getBankList();
                break;
            case R.id.txtMasterIFSC:
                GetMasterIFSC();

                break;
        }
    }

    /**
     * Opens the same picker layout but hides state, city and branch, leaving only a bank spinner
     * backed by the master-IFSC list. Find copies that bank's IFSC directly, with no network call.
     */
    private void GetMasterIFSC() {
        View view = LayoutInflater.from(this).inflate(R.layout.bank_ifsc_layout, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);

        mBuilder.setView(view);

        mBuilder.setTitle("Get Master IFSC");
        final AlertDialog dialog = mBuilder.create();

        mSpinnerBank = view.findViewById(R.id.spinnerBank);
        mSpinnerState = view.findViewById(R.id.spinnerState);
        mSpinnerCity = view.findViewById(R.id.spinnerCity);
        mSpinnerBranch = view.findViewById(R.id.spinnerBranch);
        // Hiding the cascade spinners matters because no listeners are attached to them in this
        // dialog.
        mSpinnerBranch.setVisibility(View.GONE);
        mSpinnerState.setVisibility(View.GONE);
        mSpinnerCity.setVisibility(View.GONE);
        mBtnFind = view.findViewById(R.id.btnFind);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        // Cached after the first load, the same way as the branch picker's bank list.
        if (masterBankLIst == null || masterBankLIst.size() <= 0) {
            masterBankLIst = JSONParser.getMasterIfscBank(mContext);
        }

        ArrayAdapter adapter = new ArrayAdapter<Bank>(this, android.R.layout.simple_spinner_item, masterBankLIst);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBank.setAdapter(adapter);
        mBtnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the bank by the spinner's position in masterBankLIst, so the adapter
                // and list must share order.
                getMasterIFscFromService(dialog, masterBankLIst.get(mSpinnerBank.getSelectedItemPosition()));

            }
        });
    }

    /**
     * Despite the method's name it makes no service call: it writes the bank's stored IFSC into
     * the form and closes the picker.
     */
    private void getMasterIFscFromService(AlertDialog dialog, Bank bank) {
        mEdIfscCode.setText(bank.getIfscCode());
        dialog.dismiss();

    }

    /**
     * Posts the new beneficiary for the sender mobile stored in preferences, with a progress
     * dialog shown during the call. On a "Success" status it opens the OTP dialog with the
     * returned OTC reference; otherwise it shows the server's status and remarks.
     */
    private void addBeneficary(String beneficiaryname,String accountNumber,String ifscCode,String transferType) {

        ApplicationConstant.hideKeypad(AddBeneficiarySPaisa.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(AddBeneficiarySPaisa.this);
        pDialog.show();

        ApiServiceGeneratorMoneyTransfer apiServiceGenerator
                = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/");
        serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
        // The sender mobile defaults to an empty string when the "mobile" preference is missing,
        // and it is sent as is.
        Call<AddBeneficaryResponse> res = serviceCallApi.addBeneficary("AGENT_CODE_PLACEHOLDER",
                "PASS_KEY_PLACEHOLDER",
                beneficiaryname,
                PrefUtils.getFromPrefs(mContext, "mobile", ""),
                accountNumber,
                transferType,
                ifscCode);

        res.enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                final AddBeneficaryResponse addBeneficaryResponse = response.body();
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (addBeneficaryResponse == null) {
                    ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", response.message());
                    return;
                }

                // Matches "Success" exactly, unlike the branch lookup's "SUCCESS". The OTC
                // reference from the reply is what ties the later resend and verify calls to this
                // request.
                if (addBeneficaryResponse.getStatus().equals("Success")) {
                    DisplayOTPDialog(addBeneficaryResponse.getData().getOTCRef(),
                            PrefUtils.getFromPrefs(mContext, "mobile",""));
                } else {
                    ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, addBeneficaryResponse.getStatus(), addBeneficaryResponse.getRemarks());
                }


            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failure", t.getMessage());
            }
        });

    }

    /**
     * Builds the OTP confirmation dialog. It starts a one-second countdown that enables the resend
     * button at zero, wires resend and verify calls that both carry the same OTC reference, and
     * lets the back key dismiss the dialog.
     */
    private void DisplayOTPDialog(final String otcRefCode,String mobile) {
        final AlertDialog alert;
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so outside touches do nothing; only the key listener
        // below, or a verify success, closes it.
        builder.setTitle("Confirm OTP").setCancelable(false).setView(dialogLayout);
        mVerifyOtpBtn = dialogLayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = dialogLayout.findViewById(R.id.otpET);
        mResendOtpBtn = dialogLayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = dialogLayout.findViewById(R.id.otpVerificationTV);
        alert = builder.create();


        // Plain text input type, so the OTP field does not restrict entry to digits.
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);

        // The Timer runs on its own thread, so each tick posts its work with runOnUiThread before
        // touching any view.
        final Timer t = new Timer();

        //For resend button

        mResendOtpBtn.setClickable(false);
        // Resend starts grey, disabled and not clickable until the countdown finishes.
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        //For Timmer
        t.scheduleAtFixedRate(
                new TimerTask() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Trace from 61 with sec 0: the first tick at delay 0 shows "0
                                // :60", and after 61 ticks the label reads "0 :0". The 62nd tick,
                                // about a minute in, finds the counter equal to sec, cancels the
                                // timer and enables resend in the primary colour.
                                if (timerCounter == sec) {
                                    t.cancel();
                                    timerCounter = 0;
                                    mResendOtpBtn.setClickable(true);
                                    mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                    mResendOtpBtn.setEnabled(true);
                                } else {
                                    timerCounter--;
                                    mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));

                                }
                            }
                        });

                    }

                },
                0,
                1000);

        // Resend asks the server for a new OTP against the same OTC reference and reports the
        // result with a toast. It does not restart the countdown.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ApplicationConstant.hideKeypad(AddBeneficiarySPaisa.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(AddBeneficiarySPaisa.this);
                pDialog.show();

                ApiServiceGeneratorMoneyTransfer apiServiceGenerator
                        = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/");
                serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
                Call<AddBeneficaryResponse> res = serviceCallApi.resendOTP("AGENT_CODE_PLACEHOLDER",
                        "PASS_KEY_PLACEHOLDER",
                        PrefUtils.getFromPrefs(mContext, "mobile", ""),
                        otcRefCode
                );


                res.enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        final AddBeneficaryResponse addMoneyTransferResponse = response.body();
                        if (addMoneyTransferResponse == null) {
                            Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Both branches show the server's remarks, so success and failure differ
                        // only in the text the server returns.
                        if (addMoneyTransferResponse.getStatus().equals("Success")) {
                            Toast.makeText(mContext, addMoneyTransferResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, addMoneyTransferResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }


                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

        // An empty or all-space OTP only sets a field error. Otherwise the trimmed OTP is sent
        // with the sender mobile and OTC reference.
        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {

                    ApplicationConstant.hideKeypad(AddBeneficiarySPaisa.this);
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(AddBeneficiarySPaisa.this);
                    pDialog.show();


                    ApiServiceGeneratorMoneyTransfer apiServiceGenerator
                            = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/");
                    serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
                    Call<RechargeResponse> res = serviceCallApi.verifyOTP("AGENT_CODE_PLACEHOLDER",
                            "PASS_KEY_PLACEHOLDER",
                            PrefUtils.getFromPrefs(mContext, "mobile", ""),
                            otcRefCode,
                            mOtpET.getText().toString().trim()
                    );


                    res.enqueue(new Callback<RechargeResponse>() {
                        @Override
                        public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            final RechargeResponse rechargeResponse = response.body();
                            if (rechargeResponse == null) {
                                ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", response.message());
                                return;
                            }
                            // On "Success" the dialog is closed and the activity finishes,
                            // returning to the previous screen. On any other status the dialog
                            // stays open so the user can retry.
                            if (rechargeResponse.getStatus().equals("Success")) {
                                Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                                alert.dismiss();
                                finish();
                            } else {
                                ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failed", rechargeResponse.getRemarks());
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }


                        }

                        @Override
                        public void onFailure(Call<RechargeResponse> call, Throwable t) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiarySPaisa.this, "Failure", t.getMessage());
                        }
                    });
                }
            }
        });

        // Returning true for the back key consumes it after dismissing, which is the only way out
        // besides a verify success because the dialog is not cancelable.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Shown last, after every listener and the countdown timer are already in place.
        alert.show();
    }

}
