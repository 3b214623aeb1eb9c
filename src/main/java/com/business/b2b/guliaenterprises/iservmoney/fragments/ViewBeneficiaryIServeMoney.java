/*
 * Loads the user's beneficiary list from a remote money-transfer service and shows it in a
 * ListView, with actions on each row. The list comes from a login call that takes three
 * credentials read from preferences. The transfer action opens a fund transfer screen, and the
 * validate and delete actions open bottom sheets. The OTP action asks for confirmation, requests a
 * fresh OTP and opens the verification screen for a result. The list is fetched again on create,
 * when the delete callback onYesClick fires, and when verification returns RESULT_OK.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.OTPVerifyBeneficiaryActivity;
import com.business.b2b.guliaenterprises.iservmoney.OnOptionItemSelected;
import com.business.b2b.guliaenterprises.iservmoney.onIservmoneyBeneficiaryDelete;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.IServMoneyMoneyLogin;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the beneficiary-delete callback so that a confirmed delete can trigger a reload
 * through onYesClick.
 */
public class ViewBeneficiaryIServeMoney extends AppCompatActivity implements onIservmoneyBeneficiaryDelete {

    /**
     * Set in bindViews before any request starts, because every network callback uses it for
     * toasts, preferences and intents.
     */
    Context mContext;
    private ListView mListView;
    private TextView mTxtEmptyView;
    PrefUtils prefs;
    /**
     * Holds the rows from the latest successful fetch; each fetch replaces the reference with the
     * response's own list object.
     */
    List<BENEFICIARYDATum> beneficiary = new ArrayList<>();
    /**
     * Request code for the OTP screen; onActivityResult matches it so that only that screen's
     * result triggers a reload.
     */
    private static final int VERIFYOTPREQUEST = 1001;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_beneficiary_list);

        // Must run after setContentView, because bindViews looks up views in the inflated layout.
        bindViews();
    }

    private void bindViews() {


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("View Beneficiary");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Assigned before getBeneficaryList, whose callbacks and preference reads depend on it.
        mContext = this;

        mListView = (ListView) findViewById(R.id.listView);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        getBeneficaryList();


    }


    /**
     * Hides both views, shows a progress dialog and enqueues the login call. The response then
     * shows either the adapter-backed list or the empty message. On failure, or when the body is
     * missing, both views stay hidden and only a toast appears.
     */
    private void getBeneficaryList() {
        // Both views are hidden until the response decides which one to show, so stale rows or an
        // old empty message never sit under the spinner.
        mTxtEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

        ApplicationConstant.hideKeypad(this);

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ViewBeneficiaryIServeMoney.this);
        progressDialog.show();


        // A new Retrofit service is built for each request, so no client state carries over
        // between calls.
        ServiceCallApiIServeMoney apiService = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/").createService(ServiceCallApiIServeMoney.class);

        // The beneficiary list arrives inside the login response; each missing preference is sent
        // as an empty string.
        Call<IServMoneyMoneyLogin> call = apiService.yesbankLogin(prefs.getFromPrefs(mContext, "username", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""));


        call.enqueue(new Callback<IServMoneyMoneyLogin>() {
            @Override
            public void onResponse(Call<IServMoneyMoneyLogin> call, Response<IServMoneyMoneyLogin> response) {


                // The dialog is dismissed before the body is inspected, so the spinner closes on
                // every outcome.
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                if (null != response) {
                    IServMoneyMoneyLogin imoneyBenes = response.body();

                    if (null != imoneyBenes) {

                        // The list size picks the view: for example, 3 rows show the ListView with
                        // an adapter, while 0 rows show the empty text.
                        if (imoneyBenes.getData().getBENEFICIARYDATA().size() > 0) {
                            beneficiary.clear();
                            // clear acts on the previously held list object before the field is
                            // pointed at the new one.
                            beneficiary = imoneyBenes.getData().getBENEFICIARYDATA();

                            // Each row action the adapter reports is routed to one of the four
                            // handlers below.
                            BeneficiaryAdapterIservmoney adapter = new BeneficiaryAdapterIservmoney(mContext, beneficiary, new OnOptionItemSelected() {
                                @Override
                                public void onTransferClick(BENEFICIARYDATum item) {

                                    // The whole row object travels as the "TRANSFERBEN" extra,
                                    // which putExtra allows only for Serializable or Parcelable
                                    // types.
                                    Intent notify = new Intent(mContext, FundTransferActivityIServeMoney.class);
                                    notify.putExtra("TRANSFERBEN", item);
                                    mContext.startActivity(notify);
                                }

                                @Override
                                public void onValidate(final BENEFICIARYDATum item) {

                                    // The confirmation sheet gets the row item through its factory
                                    // method and is shown on this activity's fragment manager.
                                    BottomSheetDialogFragment sampleDialog =
                                            IServeMoneyBottomSheetValidateConfirmDialog.newInstance(item);

                                    sampleDialog.show(getSupportFragmentManager(), sampleDialog.getTag());
                                }

                                @Override
                                public void onDelete(final BENEFICIARYDATum item) {


                                    BottomSheetDialogFragment sampleDialog =
                                            IServeMoneyBottomSheetDeleteConfirmDialog.newInstance(item);

                                    sampleDialog.show(getSupportFragmentManager(), sampleDialog.getTag());
                                }

                                @Override
                                public void onOTPVerify(final BENEFICIARYDATum item) {

                                    // The row is not verified at once; the user is asked first in
                                    // callBeneOptVerify.
                                    callBeneOptVerify(item);

                                }


                            });

                            mListView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setVisibility(View.GONE);

                            mListView.setAdapter(adapter);
                            mListView.setVisibility(View.VISIBLE);


                        } else {
                            // The ListView stays hidden from the start of the fetch, so only this
                            // message shows.
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");

                        }
                    } else {
                        // Retrofit gives a null body for non-success HTTP codes, and such
                        // responses end here.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<IServMoneyMoneyLogin> call, Throwable t) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // onFailure covers network and parsing errors and shows the throwable's message as
                // is.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The three arguments are ignored; any confirmation simply reloads the list from the server.
     */
    @Override
    public void onYesClick(String RefId, String status, String recipientId) {
        getBeneficaryList();
    }

    /**
     * YES leads to the OTP resend request; NO just cancels the dialog and leaves the list
     * unchanged.
     */
    private void callBeneOptVerify(final BENEFICIARYDATum beneficiarydaTum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Beneficiary OTP Not verifird ");
        builder.setMessage(" verifird Beneficiary?");
        builder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                        resendOTp(beneficiarydaTum);

                    }
                });

        builder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // Canceled.
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * The request body holds only the three stored credentials; the chosen beneficiary is used
     * only for its id in the intent to the OTP screen.
     */
    private void resendOTp(final BENEFICIARYDATum beneficiarydaTum) {
        ApplicationConstant.hideKeypad(this);

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(ViewBeneficiaryIServeMoney.this);
        progressDialog.show();

        ServiceCallApiIServeMoney apiService = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/").createService(ServiceCallApiIServeMoney.class);

        Call<YesAddBenResponse> call = apiService.recipentadd_resendOTP(prefs.getFromPrefs(mContext, "username", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""));

        call.enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {


                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                if (null != response && null != response.body()) {
                    YesAddBenResponse imoneyBenes = response.body();

                    // The status must equal "Success" exactly, case included; any other value
                    // shows the server's remarks instead.
                    if (imoneyBenes.getStatus().equals("Success")) {
                        Intent notify = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                        notify.putExtra("YSEBANUSERNAME", prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""));
                        // The RG code from this response is needed by the OTP screen, so it is
                        // opened only after this call succeeds.
                        notify.putExtra("YSEBANRGCODE", imoneyBenes.getData().getRGCode());
                        notify.putExtra("YSEBANKBENEID", beneficiarydaTum.getId());
                        // The screen is started for a result so that a successful verification can
                        // refresh the list through onActivityResult.
                        startActivityForResult(notify, VERIFYOTPREQUEST);
                    } else {
                        Toast.makeText(mContext, imoneyBenes.getRemarks(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with RESULT_CANCELED or other request codes leave the current list as it is.
        if (requestCode == VERIFYOTPREQUEST) {
            if (resultCode == RESULT_OK) {
                getBeneficaryList();
            }
        }
    }


}
