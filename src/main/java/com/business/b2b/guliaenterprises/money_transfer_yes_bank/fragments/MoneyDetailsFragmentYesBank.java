/*
 * Shows three panels switched by a TabLayout: the beneficiary list, an add-beneficiary form and
 * the transfer history. Every request carries the stored username and password and the sender
 * number saved by OTPConfirmationActivity. Adding, OTP-verifying and deleting a beneficiary all go
 * through withOtp. A first request makes the server send an OTP and returns a code and id kept in
 * shared fields; a dialog collects the OTP; an OtpAction then sends the matching verify request.
 * Every final answer goes to showResult, which displays it and reloads the beneficiary tab.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.OnOptionItemSelected;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.adapter.YesBankMoneyHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBank;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.YesBankMoneyLogin;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.utils.ServiceCallApiYesBank;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.SimpleDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Yes Bank sender's screen, one tab each for the beneficiaries, adding a beneficiary and the
 * transfer history; the extra "tabPosition" picks the tab shown first.
 */
public class MoneyDetailsFragmentYesBank extends AppCompatActivity implements OnOptionItemSelected, View.OnClickListener {

    /** What a confirmed OTP does. */
    private interface OtpAction {
        /**
         * Called with the trimmed, non-empty code typed in the OTP dialog.
         */
        void verify(String otp);
    }

    /**
     * Panels in tab order: 0 is beneficiaries, 1 the add form, 2 history. show() relies on this
     * order matching the tab titles.
     */
    private View[] mTabs;
    private ListView mListView;
    private TextView mTxtEmptyView, mTxtSender, mEmptyHistory;
    private RecyclerView mHistory;
    private EditText mEdBeneficiaryName, mEdBankAccountNumber, mEdIfscCode;
    private ServiceCallApiYesBank service;
    /**
     * Read once in onCreate. Later changes to the preferences have no effect until the activity is
     * created again.
     */
    private String mUserName, mPassword, mMobile;
    /** The registration code and beneficiary id of the OTP the server last sent. */
    private String mRGCode, mBeneid;
    private TabLayout mTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_details_yes_bank);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Money Transfer");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabs = new View[]{findViewById(R.id.beneficiaryLayout), findViewById(R.id.addLayout), findViewById(R.id.historyLayout)};
        mListView = (ListView) findViewById(R.id.listView);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        mTxtSender = (TextView) findViewById(R.id.txtSender);
        mEmptyHistory = (TextView) findViewById(R.id.empty_view);
        mHistory = (RecyclerView) findViewById(R.id.my_recycler_view);
        // A RecyclerView shows nothing without a layout manager, so it is set before any adapter
        // arrives.
        mHistory.setLayoutManager(new LinearLayoutManager(this));
        mHistory.addItemDecoration(new SimpleDividerItemDecoration(this));
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        findViewById(R.id.btnAddBeneficary).setOnClickListener(this);

        mUserName = PrefUtils.getFromPrefs(this, "username", "");
        mPassword = PrefUtils.getFromPrefs(this, "password", "");
        mMobile = PrefUtils.getFromPrefs(this, "YSEBANUSERNAME", "");
        service = new ApiServiceGeneratorMoneyTransfer("https://payments.example/api/").createService(ServiceCallApiYesBank.class);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Titles are added in the same order as mTabs, so a tab's position is also its panel
        // index.
        for (String title : new String[]{"Beneficiaries", "Add Beneficiary", "History"}) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // The extra must be 0, 1 or 2, because getTabAt returns null for other positions.
        // OTPConfirmationActivity passes 0.
        int first = getIntent().getIntExtra("tabPosition", 0);
        mTabLayout.getTabAt(first).select();
        // The listener is attached only after this, so the initial selection never reaches it.
        // show must be called by hand, or the first panel would neither appear alone nor load.
        show(first);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, so reloading it needs another tab
                // first or a call through showResult.
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Hides every panel but the chosen one. Tabs 0 and 2 fetch fresh data on every visit, while
     * tab 1 keeps whatever was typed.
     */
    private void show(int tab) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
        if (tab == 0) {
            loadBeneficiaries();
        } else if (tab == 2) {
            loadHistory();
        }
    }

    private void loadBeneficiaries() {
        // The login call doubles as the beneficiary fetch: its data holds the sender's names,
        // balances and beneficiaries.
        service.yesbankLogin(mUserName, mPassword, mMobile).enqueue(new Callback<YesBankMoneyLogin>() {
            @Override
            public void onResponse(Call<YesBankMoneyLogin> call, Response<YesBankMoneyLogin> response) {
                YesBankMoneyLogin login = response.body();
                // A null body or missing data leaves the previous list and sender text in place.
                if (login == null || login.getData() == null) {
                    return;
                }
                PrefUtils.saveToPrefs(MoneyDetailsFragmentYesBank.this, "YSEBANKFIRSTNAME", login.getData().getSEDNERFNAME());
                PrefUtils.saveToPrefs(MoneyDetailsFragmentYesBank.this, "YESBANKLASTNAME", login.getData().getSENDERLNAME());
                // With available "5000" and monthly "25000", the second line reads the R.string.Rs
                // text, then "5000 of 25000 left this month". The balances are shown as sent.
                mTxtSender.setText(login.getData().getSEDNERFNAME() + " " + login.getData().getSENDERLNAME() + "\n"
                        + getString(R.string.Rs) + " " + login.getData().getSENDERAVAILBAL() + " of " + login.getData().getSENDERMONTHLYBAL() + " left this month");
                // isEmpty is called on the list directly, so the answer must include the
                // beneficiary list. An empty list shows the empty-view text.
                mTxtEmptyView.setVisibility(login.getData().getBENEFICIARYDATA().isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter replaces the old one on every load, and this activity receives its
                // row actions.
                mListView.setAdapter(new BeneficiaryAdapterYesBank(MoneyDetailsFragmentYesBank.this, login.getData().getBENEFICIARYDATA(),
                        MoneyDetailsFragmentYesBank.this));
            }

            @Override
            public void onFailure(Call<YesBankMoneyLogin> call, Throwable t) {
            }
        });
    }

    private void loadHistory() {
        service.getyesbankMoneyHistory(mUserName, mPassword, mMobile, "", "").enqueue(new Callback<MoneyReportYesBank>() {
            @Override
            public void onResponse(Call<MoneyReportYesBank> call, Response<MoneyReportYesBank> response) {
                MoneyReportYesBank report = response.body();
                // Only a non-null list replaces the adapter. A failure or an empty answer keeps
                // the old rows.
                if (report != null && report.getData() != null) {
                    mEmptyHistory.setVisibility(report.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    mHistory.setAdapter(new YesBankMoneyHistoryRecyclerAdapter(MoneyDetailsFragmentYesBank.this, report.getData(), MoneyDetailsFragmentYesBank.this));
                }
            }

            @Override
            public void onFailure(Call<MoneyReportYesBank> call, Throwable t) {
            }
        });
    }

    @Override
    public void onTransferClick(BENEFICIARYDATum beneficiary) {
        // The beneficiary travels as a Parcelable extra under "TRANSFERBEN", so it is copied
        // through writeToParcel and the Parcel constructor.
        startActivity(new Intent(this, FundTransferActivityYesBank.class).putExtra("TRANSFERBEN", beneficiary));
    }

    @Override
    public void onValidate(BENEFICIARYDATum beneficiary) {
        // Validation needs no OTP. The bank name, id, name, account and IFSC are sent as they came
        // in the login list, and the reply goes straight to showResult.
        service.benvalidateBeneficary(mUserName, mPassword, beneficiary.getBENEBANKNAME(), beneficiary.getBENEID(), mMobile,
                beneficiary.getBENENAME(), beneficiary.getBANKACCOUNTNO(), beneficiary.getBANKIFSCCODE())
                .enqueue(new Callback<AddBeneficaryResponse>() {
                    @Override
                    public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                        if (response.body() != null) {
                            showResult(response.body().getStatus(), response.body().getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onOTPVerify(final BENEFICIARYDATum beneficiary) {
        // The resend request starts a fresh OTP for an existing beneficiary. Verify then sends the
        // newly returned code together with the row's own id, not mBeneid.
        withOtp(service.recipentadd_resendOTP(mUserName, mPassword, mMobile), new OtpAction() {
            @Override
            public void verify(String otp) {
                service.verifyOTP(mUserName, mPassword, mMobile, otp, mRGCode, beneficiary.getBENEID()).enqueue(result());
            }
        });
    }

    @Override
    public void onDelete(final BENEFICIARYDATum beneficiary) {
        // Deleting also asks for an OTP first. The confirmation uses its own verify call and reply
        // type but ends in showResult like the others.
        withOtp(service.yesbank_deleteBeneficary(mUserName, mPassword, mMobile), new OtpAction() {
            @Override
            public void verify(String otp) {
                service.benedelet_verifyOTP(mUserName, mPassword, mMobile, otp, mRGCode, beneficiary.getBENEID())
                        .enqueue(new Callback<YesAddBenResponse>() {
                            @Override
                            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                                if (response.body() != null) {
                                    showResult(response.body().getStatus(), response.body().getRemarks());
                                }
                            }

                            @Override
                            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Same blank check as registration: the first blank field in this order gets the error,
        // and nothing is sent.
        for (EditText field : new EditText[]{mEdBeneficiaryName, mEdBankAccountNumber, mEdIfscCode}) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError("Enter " + field.getHint());
                return;
            }
        }
        ApplicationConstant.hideKeypad(this);
        // Values are trimmed, so an account number typed with surrounding spaces is sent without
        // them.
        withOtp(service.addBeneficary(mUserName, mPassword, mMobile, mEdBeneficiaryName.getText().toString().trim(),
                mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim()), new OtpAction() {
            @Override
            public void verify(String otp) {
                // The form is cleared only once an OTP is entered. A refused first request or a
                // cancelled dialog keeps the typed values.
                mEdBeneficiaryName.setText("");
                mEdBankAccountNumber.setText("");
                mEdIfscCode.setText("");
                // Here mBeneid from the add answer names the new beneficiary. withOtp stored both
                // values just before opening the dialog.
                service.verifyOTP(mUserName, mPassword, mMobile, otp, mRGCode, mBeneid).enqueue(result());
            }
        });
    }

    /** Sends the request that makes the server send an OTP, then asks for the OTP. */
    private void withOtp(Call<YesAddBenResponse> request, final OtpAction action) {
        // The progress dialog covers only the first request. Verify requests run without one.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        request.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                progressDialog.dismiss();
                YesAddBenResponse answer = response.body();
                // A null body closes the progress dialog and nothing else happens.
                if (answer == null) {
                    return;
                }
                // Any status other than "Success" ends here with the server's message and a return
                // to the beneficiary tab, and no OTP dialog opens.
                if (!answer.getStatus().equals("Success")) {
                    showResult(answer.getStatus(), answer.getRemarks());
                    return;
                }
                // These fields are right only while one OTP flow is open at a time. A second
                // withOtp overwrites them before the first dialog's action reads them.
                mRGCode = answer.getData().getRGCode();
                mBeneid = answer.getData().getBeneid();
                View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
                final EditText otpET = (EditText) dialogLayout.findViewById(R.id.otpET);
                // The dialog layout has a resend button, which this flow hides.
                dialogLayout.findViewById(R.id.resendOtpBtn).setVisibility(View.GONE);
                final AlertDialog alert = new AlertDialog.Builder(MoneyDetailsFragmentYesBank.this)
                        .setTitle("Confirm OTP").setView(dialogLayout).create();
                dialogLayout.findViewById(R.id.verifyOtpBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty code keeps the dialog open with an error. Any non-empty code
                        // closes it and runs the action, with no length check.
                        if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                            otpET.setError("Enter OTP");
                        } else {
                            alert.dismiss();
                            action.verify(otpET.getText().toString().trim());
                        }
                    }
                });
                alert.show();
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /** Shows the answer to a confirmed OTP and the beneficiaries as they now stand. */
    private Callback<RechargeResponse> result() {
        // A new callback for each verify. Failures and null bodies show nothing and do not refresh
        // the list.
        return new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (response.body() != null) {
                    showResult(response.body().getStatus(), response.body().getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
            }
        };
    }

    private void showResult(String status, String remarks) {
        // The status becomes the dialog title and the remarks its message.
        ApplicationConstant.DisplayMessageDialog(this, status, remarks);
        // The list is reloaded either way. On tab 0, show(0) runs directly, because reselecting
        // fires no reload. On any other tab, selecting tab 0 reaches show(0) through the listener.
        if (mTabLayout.getSelectedTabPosition() == 0) {
            show(0);
        } else {
            mTabLayout.getTabAt(0).select();
        }
    }
}
