/*
 * Runs the money transfer dashboard: it greets the user by a stored name, shows a balance read
 * from preferences next to a fixed remittance limit, and opens the add-beneficiary, beneficiary
 * list and history screens from three buttons. The refresh menu item calls the login endpoint with
 * the stored username, password and ISERVEUSERNAME value, and on success writes the returned
 * balance limit back through setUserData. The views are bound in onCreate, so they exist before
 * any refresh response can write into them.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.IServMoneyMoneyLogin;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyDetailsFragmentIServeMoney extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    private Button mBtnAddBeneficiary;
    private Button mBtnMoneyTransferHistory;
    private Button mBtnSelectBeneficiary;
    private CardView mCVaddbeneficiary;
    private CardView mCVHistory;
    private CardView mCVselectbeneficiary;
    PrefUtils prefUtils;
    private TextView mMobilenumbertxt;
    private TextView mMDate;
    private TextView mTxtRemitanceLimit;
    private TextView mTxtBalance;
    private CardView mMoneyTransferBalanceInfo;
    /**
     * Replaced with a freshly created service on every refresh in getUserDetails.
     */
    ServiceCallApiIServeMoney service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_dashboard);
        // Must run after setContentView, because every findViewById in bindViews searches the
        // layout inflated there.
        bindViews();
    }

    private void bindViews() {
        // Set first, since the preference reads and intents below and in later callbacks all use
        // it.
        mContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // A tap on this icon arrives in onOptionsItemSelected as android.R.id.home, which finishes
        // the screen.
        toolbar.setNavigationIcon(R.drawable.back);
        // getSupportActionBar only returns this toolbar after the setSupportActionBar call above.
        getSupportActionBar().setTitle("Money Transfer");
        setSupportActionBar(toolbar);
        mMoneyTransferBalanceInfo = findViewById(R.id.moneyTransferBalanceInfo);
        mMobilenumbertxt = findViewById(R.id.mobilenumbertxt);
        mMDate = findViewById(R.id.mDate);
        mTxtRemitanceLimit = findViewById(R.id.TxtRemitanceLimit);
        mTxtBalance = findViewById(R.id.TxtBalance);
        mCVaddbeneficiary = findViewById(R.id.CVaddbeneficiary);
        mBtnAddBeneficiary = findViewById(R.id.BtnAddBeneficiary);
        mCVselectbeneficiary = findViewById(R.id.CVselectbeneficiary);
        mBtnSelectBeneficiary = findViewById(R.id.BtnSelectBeneficiary);
        mCVHistory = findViewById(R.id.CVHistory);
        mBtnMoneyTransferHistory = findViewById(R.id.BtnMoneyTransferHistory);


        // All three buttons share this activity's onClick, which picks the target screen by view
        // id.
        mBtnAddBeneficiary.setOnClickListener(this);
        mBtnSelectBeneficiary.setOnClickListener(this);
        mBtnMoneyTransferHistory.setOnClickListener(this);

        // With no NAME stored, the empty default leaves only the "Welcome back , " prefix.
        mMobilenumbertxt.setText("Welcome back , " + PrefUtils.getFromPrefs(mContext, "NAME", ""));
        // Both arguments come from the same ISERVEbalance key, and only the first one reaches the
        // screen.
        setUserData(PrefUtils.getFromPrefs(mContext, "ISERVEbalance", ""), PrefUtils.getFromPrefs(mContext, "ISERVEbalance", ""));

    }

    /**
     * The remittance limit is always the fixed text 25000 after the currency string, and only
     * mLimit is displayed, so a call with "1500" shows the currency string, a space and 1500 as
     * the balance.
     */
    private void setUserData(String mLimit, String mTransferAmount) {
        mTxtRemitanceLimit.setText(getResources().getString(R.string.Rs) + " 25000");
        mTxtBalance.setText(getResources().getString(R.string.Rs) + " " + mLimit);
    }


    /**
     * Hides the keypad and shows a blocking progress dialog, then enqueues the call
     * asynchronously; Retrofit delivers both callbacks on the main thread, and each dismisses the
     * dialog before touching the views.
     */
    private void getUserDetails(String payUNumber) {
        ApplicationConstant.hideKeypad(MoneyDetailsFragmentIServeMoney.this);
        ProgressDialog progressDialog = CustomProgressDialog.ctor(MoneyDetailsFragmentIServeMoney.this);
        progressDialog.show();
        service = ApiServiceGenerator.createService(ServiceCallApiIServeMoney.class);
        service.yesbankLogin(prefUtils.getFromPrefs(mContext, "username", ""), prefUtils.getFromPrefs(mContext, "password", ""), payUNumber).enqueue(new Callback<IServMoneyMoneyLogin>() {
            public void onResponse(Call<IServMoneyMoneyLogin> call, Response<IServMoneyMoneyLogin> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    IServMoneyMoneyLogin getLoginDetails = response.body();
                    // Only a response code of 1 together with status "Success" updates the screen;
                    // any other reply leaves the old values in place and shows no message.
                    if (getLoginDetails != null && getLoginDetails.getResponseCode().intValue() == 1 && getLoginDetails.getStatus().equals("Success")) {
                        // The balance limit fills both parameters and so becomes the displayed
                        // balance.
                        setUserData(getLoginDetails.getData().getBalanceLimit(), getLoginDetails.getData().getBalanceLimit());

                    }
                }
            }

            public void onFailure(Call<IServMoneyMoneyLogin> call, Throwable throwable) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Network or parsing failures show the throwable's message in a dialog titled
                // "Failure".
                ApplicationConstant.DisplayMessageDialog(MoneyDetailsFragmentIServeMoney.this, "Failure", throwable.getMessage());
            }
        });
    }

    /**
     * Clicks from views with any other id are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BtnAddBeneficiary:
                startActivity(new Intent(mContext, AddBeneficiaryIservmoney.class));
                break;
            case R.id.BtnSelectBeneficiary:
                startActivity(new Intent(mContext, ViewBeneficiaryIServeMoney.class));
                break;
            case R.id.BtnMoneyTransferHistory:
                startActivity(new Intent(mContext, MoneyHistoryIServeMoney.class));
                break;
        }
    }



    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_refresh:
                // The stored ISERVEUSERNAME value is sent as the payUNumber argument of the login
                // call.
                this.getUserDetails(prefUtils.getFromPrefs(mContext, "ISERVEUSERNAME", ""));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
