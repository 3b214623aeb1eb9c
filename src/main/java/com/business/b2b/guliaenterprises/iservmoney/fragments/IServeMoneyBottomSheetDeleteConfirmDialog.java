/*
 * A bottom-sheet confirmation that, on Confirm, asks the server to delete a beneficiary and, on
 * success, hands the result back to the host activity. newInstance stores the beneficiary in the
 * fragment arguments, onCreate copies it into a static field, and onCreateView inflates the
 * confirm layout and binds both buttons. The host activity must implement
 * onIservmoneyBeneficiaryDelete, which is checked when the view is built. deleteBeneficary sends
 * the request and calls onYesClick only when the status is Success.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.onIservmoneyBeneficiaryDelete;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IServeMoneyBottomSheetDeleteConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance of this dialog; each onCreate overwrites
     * it, and onClick reads this field rather than the arguments.
     */
    static BENEFICIARYDATum beneficiaryData;
    private Button mBtnCancel;
    private Button mBtnConfirm;

    /**
     * The host activity, cast in initView; after a successful delete it receives the RG code, the
     * beneficiary id and the stored user name.
     */
    onIservmoneyBeneficiaryDelete mListener;
    Context mContext;
    private TextView mTxtMessage;
    PrefUtils prefs;

    /**
     * The beneficiary travels in the arguments Bundle, so a fragment that the framework recreates
     * still finds it in onCreate.
     */
    public static IServeMoneyBottomSheetDeleteConfirmDialog newInstance(BENEFICIARYDATum data1) {
        IServeMoneyBottomSheetDeleteConfirmDialog dialogFragment = new IServeMoneyBottomSheetDeleteConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("beneficiaryData", data1);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the fragment having been built through newInstance; otherwise getArguments
        // returns null.
        beneficiaryData = getArguments().getParcelable("beneficiaryData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_beneficiary_confirm_validate, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mContext = getActivity();
        mBtnCancel = view.findViewById(R.id.btnCancel);
        mBtnConfirm = view.findViewById(R.id.btnConfirm);
        mTxtMessage = view.findViewById(R.id.txtMessage);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        mTxtMessage.setText(this.getString(R.string.moneyTransferDeleteString));

        try {
            // A host that doesn't implement the interface fails here as soon as the view is
            // created, not later inside the response callback.
            mListener = (onIservmoneyBeneficiaryDelete) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling activity must implement DialogClickListener interface");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Cancel closes the sheet without contacting the server.
                getDialog().dismiss();
                break;
            case R.id.btnConfirm:
                deleteBeneficary(beneficiaryData);
                break;
        }
    }

    private void deleteBeneficary(BENEFICIARYDATum beneficiaryData) {
        ApplicationConstant.hideKeypad(getActivity());
        ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        // Unlike the transfer screen, this progress dialog keeps the default cancelable setting.
        progressDialog.show();

        ApiServiceGeneratorMoneyTransfer mApiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://moneytransfer.example/api/");
        ServiceCallApiIServeMoney mServiceCallApiIServeMoney = mApiServiceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);
        // The delete request is keyed by the beneficiary's mobile number plus the stored username,
        // password and ISERVEUSERNAME; the beneficiary id is not sent here but is passed on to the
        // listener.
        mServiceCallApiIServeMoney.yesbank_deleteBeneficary(prefs.getFromPrefs(mContext, "username", ""),prefs.getFromPrefs(mContext, "password", ""), prefs.getFromPrefs(mContext,"ISERVEUSERNAME",""),
         beneficiaryData.getBeneMobileNo()).enqueue(new Callback<YesAddBenResponse>() {
            @Override
            public void onResponse(Call<YesAddBenResponse> call, Response<YesAddBenResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    YesAddBenResponse yesAddBenResponse = response.body();
                    if (yesAddBenResponse != null) {
                        if (yesAddBenResponse.getStatus().equals("Success")) {
                            // The sheet closes before the listener runs; the null check skips the
                            // dismiss if the dialog is already gone.
                            if (getDialog() != null) getDialog().dismiss();
                            // The RG code from the response data is handed back to the host along
                            // with the id of the deleted beneficiary.
                            mListener.onYesClick(yesAddBenResponse.getData().getRGCode(),beneficiaryData.getId(),prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""));
                        } else {
                            // For any other status the sheet stays open, with the status as the
                            // dialog title and the remarks as its body, so the user can confirm
                            // again or cancel.
                            ApplicationConstant.DisplayMessageDialog(getActivity(), yesAddBenResponse.getStatus(), yesAddBenResponse.getRemarks());

                        }
                    } else
                        Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();


                } else {
                    Toast.makeText(getActivity(), "an error occured", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<YesAddBenResponse> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // On a network failure the sheet also stays open and only a toast reports the
                // error.
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
