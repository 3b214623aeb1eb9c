/*
 * A bottom-sheet confirmation that, on Confirm, asks the server to validate a beneficiary's bank
 * account and shows the status and remarks that come back. newInstance stores the beneficiary in
 * the fragment arguments, onCreate copies it into a static field, onCreateView inflates the same
 * confirm layout the delete dialog uses but with a validation message, and onClick starts
 * validateBeneficiary. No host callback is involved: the result is only shown to the user, and the
 * host activity needs no interface.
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
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IServeMoneyBottomSheetValidateConfirmDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Static, so all instances share it; the most recent onCreate sets the value that Confirm will
     * validate.
     */
    static BENEFICIARYDATum beneficiaryData;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private TextView mTxtMessage;
    Context mContext;

    PrefUtils prefs;
    /**
     * Storing the beneficiary in the arguments lets the framework rebuild the fragment with the
     * same data after recreation.
     */
    public static IServeMoneyBottomSheetValidateConfirmDialog newInstance(BENEFICIARYDATum data1) {
        IServeMoneyBottomSheetValidateConfirmDialog dialogFragment = new IServeMoneyBottomSheetValidateConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("beneficiaryData",data1);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only for fragments built through newInstance, because otherwise the arguments are
        // null.
        beneficiaryData = getArguments().getParcelable("beneficiaryData");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.money_beneficiary_confirm_validate,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mContext = getActivity();
        mTxtMessage = view.findViewById(R.id.txtMessage);
        mBtnCancel = view.findViewById(R.id.btnCancel);
        mBtnConfirm = view.findViewById(R.id.btnConfirm);
        // Only this message string differs from the delete sheet, which inflates the same layout.
        mTxtMessage.setText(this.getString(R.string.moneyTransferValidateString));
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnCancel:
                // Cancel closes the sheet without any request.
                getDialog().dismiss();
                break;
            case R.id.btnConfirm:
                validateBeneficiary(beneficiaryData);
                break;

        }

    }

    private void validateBeneficiary(BENEFICIARYDATum beneficiaryData) {
        // An empty bank name is sent as NA, the same substitution the transfer screen makes.
        String bankName = (beneficiaryData.getBankName().isEmpty()) ? "NA" : beneficiaryData.getBankName();

        //show loader
        ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        // The loader is shown before the call is queued and is dismissed in both callbacks.
        progressDialog.show();

        {

            ApiServiceGeneratorMoneyTransfer mApiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://moneytransfer.example/api/");
            ServiceCallApiIServeMoney mServiceCallApiIServeMoney = mApiServiceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);
            // Parameters go by position: stored username and password, bank name, beneficiary id,
            // ISERVEUSERNAME, name, account, IFSC, ISERVUSERID and mobile. The order differs from
            // the transfer call, so each value must line up with this service method's own
            // declaration.
            mServiceCallApiIServeMoney.benvalidateBeneficary(
                    prefs.getFromPrefs(mContext, "username", ""),
                    prefs.getFromPrefs(mContext, "password", ""),
                    bankName,
                    beneficiaryData.getId(),
                    prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""),
                    beneficiaryData.getBeneName(),
                    beneficiaryData.getAccountNo(),
                    beneficiaryData.getIfscCode(),
                    prefs.getFromPrefs(mContext, "ISERVUSERID", ""),
                    beneficiaryData.getBeneMobileNo()


            ).enqueue(new Callback<AddBeneficaryResponse>() {
                @Override
                public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    if (response != null) {
                        AddBeneficaryResponse validateBeneficaryData = response.body();
                        if (validateBeneficaryData != null) {
                            // Any non-null body closes the sheet and shows the returned status as
                            // the title, whether or not validation succeeded, so the user reads
                            // the outcome from that status and the remarks.
                            if (getDialog() != null) getDialog().dismiss();
                             ApplicationConstant.DisplayMessageDialog(getActivity(), validateBeneficaryData.getStatus(), validateBeneficaryData.getRemarks());

                        } else
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();


                    } else {
                        // A null response or body, as with a non-2xx reply, gives only a generic
                        // toast and leaves the sheet open.
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    // Network or parsing failures show the throwable's message; the sheet stays
                    // open so Confirm can be pressed again.
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
