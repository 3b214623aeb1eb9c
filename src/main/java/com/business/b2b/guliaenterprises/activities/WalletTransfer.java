/*
 * Fragment screen that moves balance from the logged-in account to another user. It inflates the
 * wallet_transfer layout and fills the username and owner name from its arguments. On the transfer
 * button it checks username, amount and remarks in that order, then the Prepaid radio button picks
 * transferBalance and anything else picks transferUtilityBalance. Both methods read the stored
 * userid and password through PrefUtils and enqueue an asynchronous Retrofit call behind a
 * progress dialog. The result shown in a message dialog is the server's status and remarks, the
 * HTTP message, or the network error.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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

public class WalletTransfer extends Fragment implements View.OnClickListener{

    /**
     * Filled in bindView and used as the context for reading stored preferences in both transfer
     * methods.
     */
    Context mContext;
    private RelativeLayout mTopLayout;
    private EditText mEditTextUserName, mEdAmount, mEdRemarks, mEditOwnerName;
    private Button mBtnTransfer;
    private RadioButton mRbPrapaid, mRbUtility;
    PrefUtils prefs;
    private RadioGroup mRadioGroupWalletTypr;
    /**
     * Replaced with a fresh service from ApiServiceGenerator on every transfer, so nothing depends
     * on its earlier value.
     */
    ServiceCallApi serviceCallApi;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wallet_transfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getView() is non-null only after onCreateView has returned, so every findViewById lookup
        // in bindView depends on running from here.
        bindView();
    }

    private void bindView() {
        mContext = getContext();
        mTopLayout = (RelativeLayout) getView().findViewById(R.id.topLayout);
        mEditTextUserName = (EditText) getView().findViewById(R.id.editTextUserName);
        mEdAmount = (EditText) getView().findViewById(R.id.edAmount);
        mEdRemarks = (EditText) getView().findViewById(R.id.edRemarks);
        mBtnTransfer = (Button) getView().findViewById(R.id.btnTransfer);
        mEditOwnerName = (EditText) getView().findViewById(R.id.editOwnerName);
        mRbPrapaid = (RadioButton) getView().findViewById(R.id.rbPrapaid);
        mRbUtility = (RadioButton) getView().findViewById(R.id.rbUtility);
        // The fragment must be created with a non-null arguments Bundle. The keys name and oname
        // prefill the username and owner fields, and a missing key leaves its field empty.
        mEditTextUserName.setText(getArguments().getString("name"));
        mEditOwnerName.setText(getArguments().getString("oname"));
        if (mEditTextUserName != null && mEditOwnerName!=null) {
            // Focus goes to the amount field, because the user and owner are normally already
            // filled from the arguments.
            mEdAmount.requestFocus();
        }
        mBtnTransfer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnTransfer:
                // Fields are checked one at a time and trimmed first, so "  " counts as blank. The
                // first blank field gets an error and the later ones are not examined, while each
                // field that passes has its old error cleared.
                if (TextUtils.isEmpty(mEditTextUserName.getText().toString().trim())) {
                    mEditTextUserName.setError("Enter Username");
                } else {
                    mEditTextUserName.setError(null);
                    if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                        mEdAmount.setError("Enter amount");
                    } else {
                        mEdAmount.setError(null);
                        if (TextUtils.isEmpty(mEdRemarks.getText().toString().trim())) {
                            mEdRemarks.setError("Enter Remarks");
                        } else {
                            mEdRemarks.setError(null);
                            // Only a checked Prepaid button chooses the prepaid endpoint. A
                            // checked Utility button, or neither button, falls through to the
                            // utility transfer, and all three values are sent trimmed.
                            if (mRbPrapaid.isChecked()) {
                                transferBalance(mEditTextUserName.getText().toString().trim(),
                                        mEdAmount.getText().toString().trim(), mEdRemarks.getText().toString().trim());
                            }
                            else
                            {
                                transferUtilityBalance(mEditTextUserName.getText().toString().trim(),
                                        mEdAmount.getText().toString().trim(), mEdRemarks.getText().toString().trim());
                            }

                        }

                    }


                }
                break;
        }
    }

    private void transferBalance(String crUserName, String amount, String remark) {
        // The dialog is a local captured by the callback, so each request dismisses only its own
        // dialog.
        final ProgressDialog progressDialog= CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from stored preferences, with an empty string sent when a key is
        // absent. The credited username, amount and remark follow in that order.
        Call<RechargeResponse> call = serviceCallApi.transferBalace(prefs.getFromPrefs(mContext, "userid", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                crUserName,
                amount,
                remark);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can work with dialogs directly.
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                // Dismissing first makes the spinner go away on every outcome, including the early
                // return below.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RechargeResponse rechargeResponse = response.body();
                // body() is null for a non-2xx reply or an empty body. In that case the HTTP
                // status message is shown instead, e.g. a 500 reply shows its reason text.
                if (rechargeResponse == null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", response.message());
                    return;
                }
                // Status is compared ignoring case, so "SUCCESS" and "success" both match. Either
                // way the server's status becomes the dialog title and its remarks the text.
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApplicationConstant.DisplayMessageDialog(getActivity(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());

                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Reached on network or conversion errors, where no HTTP response exists, so the
                // throwable's message is the only detail shown.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Failure", t.getMessage());
            }
        });
    }
    /**
     * Same flow as transferBalance but calls transferBalaceUtility. The request argument order,
     * dialog handling and result messages are identical.
     */
    private void transferUtilityBalance(String crUserName, String amount, String remark) {
        final ProgressDialog progressDialog= CustomProgressDialog.ctor(getActivity());
        progressDialog.show();

        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<RechargeResponse> call = serviceCallApi.transferBalaceUtility(prefs.getFromPrefs(mContext, "userid", ""),
                prefs.getFromPrefs(mContext, "password", ""),
                crUserName,
                amount,
                remark);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                RechargeResponse rechargeResponse = response.body();
                if (rechargeResponse == null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Failed", response.message());
                    return;
                }
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApplicationConstant.DisplayMessageDialog(getActivity(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());

                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Failure", t.getMessage());
            }
        });
    }
}
