/*
 * Fetches and lists the beneficiaries of the sender saved at login. bindViews reads the "mobile"
 * preference written by MoneyTransferLogin and sends the same user-details request that login
 * makes. It then takes the beneficiary list from the response data and hands it to a RecyclerView
 * adapter. The adapter and layout manager are set only after a successful response, so until then,
 * and on any failure, the list shows nothing. A progress dialog covers the request, and each
 * callback dismisses it first.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.BeneficiaryAdapter;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.DMTMoneyLogin;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewBeneficiary extends AppCompatActivity {

    Context mContext;
    private RecyclerView RVBeneficiaryList;
    private BeneficiaryAdapter adapter;
    ServiceCallApi_MoneyTransfer serviceCallApi;
    PrefUtils prefUtils;
    /**
     * Starts empty and is replaced by the list from the response; setAdapater takes the list as a
     * parameter rather than reading this field.
     */
    private List<Beneficiary> recipientList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_beneficiary);
        bindViews();
    }

    private void bindViews() {

        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationIcon(R.drawable.back);

        getSupportActionBar().setTitle("Beneficiary List");

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        RVBeneficiaryList = (RecyclerView)findViewById(R.id.RVBeneficiaryList);

        // The key must match the one MoneyTransferLogin saves; if nothing is stored, the request
        // goes out with an empty number.
        getBeneficaryList(prefUtils.getFromPrefs(mContext,"mobile",""));
    }

    /**
     * The request and its status checks mirror the login flow, but only the beneficiary list from
     * the response is used.
     */
    private void getBeneficaryList(String mobilenumber) {

        ApplicationConstant.hideKeypad(ViewBeneficiary.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficiary.this);
        pDialog.show();

        serviceCallApi = new ApiServiceGeneratorMoneyTransfer("https://recharge-api.example/api/").createService(ServiceCallApi_MoneyTransfer.class);
        Call<DMTMoneyLogin>call = serviceCallApi.getUserDetails("YOUR_API_USER_ID", "YOUR_API_PASSWORD", mobilenumber);

        call.enqueue(new Callback<DMTMoneyLogin>() {
            @Override
            public void onResponse(Call<DMTMoneyLogin> call, Response<DMTMoneyLogin> response) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }

                DMTMoneyLogin dmtMoneyLogin = response.body();
                // A null body shows the HTTP reason phrase and returns before any getter is called
                // on it.
                if (dmtMoneyLogin == null) {
                    ApplicationConstant.DisplayMessageDialog(ViewBeneficiary.this, "Failed", response.message());
                    return;
                }

                // Status "2" is skipped without any message, leaving the list empty; every other
                // status goes on to the checks below.
                if (!dmtMoneyLogin.getResponseStatus().equals("2")){
                    // As on the login screen, only status "1" with the status text "Success"
                    // counts as loaded.
                    if (dmtMoneyLogin.getResponseStatus().equals("1") && dmtMoneyLogin.getStatus().equals("Success")){
                        // The field is replaced by the server's list, not merged with earlier
                        // contents.
                        recipientList = dmtMoneyLogin.getData().getBeneficiary();
                        setAdapater(recipientList);
                    }else {
                        // Other results show the server's status and remarks, and the list stays
                        // unset.
                        ApplicationConstant.DisplayMessageDialog(ViewBeneficiary.this,dmtMoneyLogin.getStatus(),dmtMoneyLogin.getRemarks());
                    }
                }
            }

            // Builds a new adapter and a vertical layout manager on each call. It lives inside the
            // anonymous callback, so only onResponse can reach it.
            private void setAdapater(List<Beneficiary> recipientList) {
                adapter = new BeneficiaryAdapter(mContext,recipientList);
                LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                RVBeneficiaryList.setLayoutManager(llm);
                RVBeneficiaryList.setAdapter(adapter);
            }

            // A failure closes the dialog and shows the error; the list stays empty.
            @Override
            public void onFailure(Call<DMTMoneyLogin> call, Throwable t) {
                if(pDialog.isShowing()){
                    pDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(ViewBeneficiary.this, "Failure", t.getMessage());
            }
        });
    }
}
