/*
 * Shows the money-transfer home screen for a sender who has logged in. It reads the welcome number
 * from preferences and the remit limit and balance from the starting intent's extras, then sends
 * three buttons to the add-beneficiary, beneficiary-list and history screens. onCreate inflates
 * the layout before bindViews looks up views, and setUserData runs only after the text views are
 * found. The screen keeps no state beyond view references; what it shows comes from whoever
 * started it.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtils;

public class MoneyTransferDashboard extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in bindViews and used as the context for the preference read.
     */
    Context mContext;

    private FrameLayout mFrameLayout;
    private ImageView mServiceImage;
    private CardView mMoneyTransferBalanceInfo;
    private LinearLayout mInfoLayout;
    private TextView mMobilenumbertxt,mMDate,mTxtBalance,mTxtRemitanceLimit;
    private CardView mCVaddbeneficiary,mCVselectbeneficiary,mCVHistory;
    private Button mBtnAddBeneficiary,mBtnSelectBeneficiary,mBtnMoneyTransferHistory;
    /**
     * Preference helper; here it reads the "number" key, with an empty string as the fallback.
     */
    PrefUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_dashboard);
        bindViews();
    }

    /**
     * Must run after setContentView, since every findViewById here searches the inflated layout.
     * The toolbar becomes the support action bar before its title is set through
     * getSupportActionBar.
     */
    private void bindViews() {

        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationIcon(R.drawable.back);

        getSupportActionBar().setTitle("Money Transfer");

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes this screen and returns to the activity that launched
                    // it.
                    finish();
                }
            });
        }

        mFrameLayout = (FrameLayout)findViewById(R.id.frameLayout);
        mServiceImage = (ImageView)findViewById(R.id.serviceImage);
        mMoneyTransferBalanceInfo = (CardView)findViewById(R.id.moneyTransferBalanceInfo);
        mInfoLayout = (LinearLayout)findViewById(R.id.infoLayout);
        mMobilenumbertxt = (TextView)findViewById(R.id.mobilenumbertxt);
        mMDate = (TextView)findViewById(R.id.mDate);
        mTxtRemitanceLimit = (TextView)findViewById(R.id.TxtRemitanceLimit);
        mTxtBalance = (TextView)findViewById(R.id.TxtBalance);
        mCVaddbeneficiary = (CardView)findViewById(R.id.CVaddbeneficiary);
        mBtnAddBeneficiary = (Button)findViewById(R.id.BtnAddBeneficiary);
        mCVselectbeneficiary = (CardView)findViewById(R.id.CVselectbeneficiary);
        mBtnSelectBeneficiary = (Button)findViewById(R.id.BtnSelectBeneficiary);
        mCVHistory = (CardView)findViewById(R.id.CVHistory);
        mBtnMoneyTransferHistory = (Button)findViewById(R.id.BtnMoneyTransferHistory);

        // Runs only once the text views are assigned; calling it before the lookups would write
        // into null fields.
        setUserData();

        // All three buttons share this activity as listener, and onClick tells them apart by view
        // id.
        mBtnAddBeneficiary.setOnClickListener(this);
        mBtnSelectBeneficiary.setOnClickListener(this);
        mBtnMoneyTransferHistory.setOnClickListener(this);
    }

    private void setUserData() {

        // The number is stored by the login screen; if none was saved, the greeting ends right
        // after the comma.
        mMobilenumbertxt.setText("Welcome back , " + prefUtils.getFromPrefs(mContext,"number",""));
        // The extra key ends in a backtick and must match the sender's putExtra key character for
        // character. A missing extra makes getStringExtra return null, which concatenation prints
        // as the word "null" after the currency string.
        mTxtRemitanceLimit.setText(getResources().getString(R.string.Rs)+ " "+getIntent().getStringExtra("availablebal`"));
        mTxtBalance.setText(getResources().getString(R.string.Rs)+ " "+getIntent().getStringExtra("balance"));
    }

    @Override
    public void onClick(View v) {

        // Each case opens one screen and leaves this one on the back stack; clicks from any other
        // view id do nothing.
        switch (v.getId()){

            case R.id.BtnAddBeneficiary:
                Intent mintent = new Intent(MoneyTransferDashboard.this,AddBeneficiarySPaisa.class);
                startActivity(mintent);
                break;
            case R.id.BtnMoneyTransferHistory:
                Intent history = new Intent(MoneyTransferDashboard.this,MoneyHistory.class);
                startActivity(history);
                break;
            case R.id.BtnSelectBeneficiary:
                Intent selectbeneficiary = new Intent(MoneyTransferDashboard.this,ViewBeneficiary.class);
                startActivity(selectbeneficiary);
                break;
        }
    }
}
