/*
 * Shows the user's saved money-transfer beneficiaries and wires three actions on each row:
 * validate, transfer and delete. Validate and delete call the money-transfer API through a freshly
 * built Retrofit service and show a progress dialog until the reply arrives, while transfer opens
 * FundTransferActivity with the row's Beneficiary as an extra. Deletion takes two steps:
 * deleteBeneficary returns an OTC reference, DisplayOTPDialog collects the OTP, and only a
 * successful verifyOTP removes the beneficiary from the list and redraws. The context must be an
 * Activity, since dialogs and keypad hiding cast it to one.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity.FundTransferActivity;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.add_beneficary.AddBeneficaryResponse;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list without copying, so removals after OTP
     * confirmation also change the caller's list.
     */
    private List<Beneficiary> beneficiaryDetail = new ArrayList<>();
    PrefUtils prefUtils;
    Context mContext;

    public BeneficiaryAdapter(Context mContext, List<Beneficiary> beneficiaryDetail) {

        this.mContext = mContext;
        this.beneficiaryDetail = beneficiaryDetail;
    }

    @Override
    public BeneficiaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.beneficiaryview, parent, false);
        BeneficiaryAdapter.ViewHolder viewHolder = new BeneficiaryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Concatenating with "" turns non-String values into text, and a null value shows as
        // "null". The IFSC code is what fills the bank name view.
        holder.mTxtAcountNumber.setText("" + beneficiaryDetail.get(position).getAccountNumber());
        holder.mTxtName.setText("" + beneficiaryDetail.get(position).getBeneficiaryName());
        holder.mTxtBankName.setText("" + beneficiaryDetail.get(position).getIFSC());

        // Listeners are set on every bind, replacing those from the row's earlier use, and each
        // captures the position it was bound with.
        holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs for the beneficiary at the position captured when the row was
                // bound.
                validateBeneficiary(beneficiaryDetail.get(position));
            }
        });

        holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, FundTransferActivity.class);
                // Beneficiary must implement Parcelable for this cast to succeed, and it travels
                // under the key BeneficiaryList.
                mIntent.putExtra("BeneficiaryList", (Parcelable) beneficiaryDetail.get(position));
                mContext.startActivity(mIntent);
            }
        });


        holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               DeleteBeneficiary(beneficiaryDetail.get(position));
            }
        });

    }


    /**
     * Method to remove Beneficiary
     */
    private void DeleteBeneficiary(final Beneficiary beneficiary) {

        // The cast needs an Activity context; any other Context here would throw
        // ClassCastException.
        final ProgressDialog pDialog= CustomProgressDialog.ctor((Activity) mContext);
        pDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGenerator = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/");
        ServiceCallApi_MoneyTransfer serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
        // Sends the stored mobile number plus the beneficiary's code, type and IFSC. The reply
        // carries the OTC reference that DisplayOTPDialog needs to confirm the deletion.
        Call<AddBeneficaryResponse> call= serviceCallApi.deleteBeneficary("YOUR_USER_ID","YOUR_PASSWORD",
                prefUtils.getFromPrefs(mContext,"mobile",""),
                beneficiary.getBeneficiaryCode(),
                beneficiary.getBeneficiaryType(),
                beneficiary.getIFSC());
        call.enqueue(new Callback<AddBeneficaryResponse>() {
            @Override
            public void onResponse(Call<AddBeneficaryResponse> call, Response<AddBeneficaryResponse> response) {
                if (pDialog!=null && pDialog.isShowing())
                pDialog.dismiss();
                // A non-null body hands its OTC reference and the stored mobile number to the OTP
                // dialog, and a null body shows a generic error instead.
                if(response.body()!=null) {
                    DisplayOTPDialog(response.body().getData().getOTCRef(),prefUtils.getFromPrefs(mContext,"mobile",""), beneficiary);
                }
                else
                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Response", "Error");

            }

            @Override
            public void onFailure(Call<AddBeneficaryResponse> call, Throwable t) {
                if (pDialog!=null && pDialog.isShowing())
                pDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failure", t.getMessage());
            }
        });

    }

    /**
     * Takes the OTP of a deletion and confirms it with the OTC reference; the beneficiary then
     * leaves the list.
     */
    private void DisplayOTPDialog(final String otcRef, final String mobileNumber, final Beneficiary beneficiary) {
        // Inflated without a parent because the AlertDialog hosts the view. The resend button is
        // hidden, so only verification is offered.
        View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null);
        final AlertDialog alert = new AlertDialog.Builder(mContext).setTitle("Confirm OTP").setView(dialogLayout).create();
        final EditText otpET = dialogLayout.findViewById(R.id.otpET);
        dialogLayout.findViewById(R.id.resendOtpBtn).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.verifyOtpBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected on the device and no request is sent.
                if (TextUtils.isEmpty(otpET.getText().toString().trim())) {
                    otpET.setError("Enter OTP");
                    return;
                }
                ServiceCallApi_MoneyTransfer serviceCallApi = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/").createService(ServiceCallApi_MoneyTransfer.class);
                serviceCallApi.verifyOTP("YOUR_USER_ID", "YOUR_PASSWORD", mobileNumber, otcRef, otpET.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        // Only an exact, case-sensitive "Success" closes the dialog, removes the
                        // beneficiary by equals and redraws the list. Any other non-null status
                        // shows its remarks and keeps the dialog open for another try.
                        if (response.body() != null && response.body().getStatus().equals("Success")) {
                            alert.dismiss();
                            beneficiaryDetail.remove(beneficiary);
                            notifyDataSetChanged();
                            Toast.makeText(mContext, response.body().getRemarks(), Toast.LENGTH_SHORT).show();
                        } else if (response.body() != null) {
                            ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failed", response.body().getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failure", t.getMessage());
                    }
                });
            }
        });
        alert.show();
    }

    /**
     * Method to varify Beneficiary
     */
    private void validateBeneficiary(Beneficiary beneficiary) {
        // Hides the soft keyboard before the progress dialog appears.
        ApplicationConstant.hideKeypad((Activity) mContext);
        final ProgressDialog pDialog= CustomProgressDialog.ctor((Activity) mContext);
        pDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGenerator = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/");
        ServiceCallApi_MoneyTransfer serviceCallApi = apiServiceGenerator.createService(ServiceCallApi_MoneyTransfer.class);
        // Unlike deletion, this request uses the stored userid and password. The remaining
        // parameters are code, mobile, type and IFSC, with the fixed value GPRS last.
        Call<RechargeResponse> call= serviceCallApi.validateBeneficary(prefUtils.getFromPrefs(mContext,"userid",""),
                prefUtils.getFromPrefs(mContext,"password",""),
                beneficiary.getBeneficiaryCode(),
                prefUtils.getFromPrefs(mContext,"mobile",""),
                beneficiary.getBeneficiaryType(),
                beneficiary.getIFSC(),
                "GPRS");
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {

                if (pDialog!=null && pDialog.isShowing())
                    pDialog.dismiss();
                if(response.body()!=null) {

                    // A status of exactly "Failure" shows the remarks, and any other status shows
                    // the data field as the dialog text.
                    if(response.body().getStatus().equals("Failure"))
                    ApplicationConstant.DisplayMessageDialog((Activity) mContext, response.body().getStatus(), response.body().getRemarks());
                    else
                        ApplicationConstant.DisplayMessageDialog((Activity) mContext, response.body().getStatus(), response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                if (pDialog!=null && pDialog.isShowing())
                pDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog((Activity) mContext, "Failure", t.getMessage());
            }
        });

    }

    /**
     * Method to get the item id
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a beneficiary is removed.
        return position;
    }

    /**
     * Method to get the size
     */
    @Override
    public int getItemCount() {
        // Counts the shared list, so it reflects a removal as soon as it happens.
        return beneficiaryDetail.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView  mTxtName, mTxtAcountNumber, mTxtBankName, mTxtTransfer,
                mTxtValidate, mTxtDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            mTxtName= (TextView) itemView.findViewById(R.id.txtName);

            mTxtAcountNumber= (TextView) itemView.findViewById(R.id.txtAcountNumber);

            mTxtBankName= (TextView) itemView.findViewById(R.id.txtBankName);

            mTxtTransfer= (TextView) itemView.findViewById(R.id.txtTransfer);

            mTxtValidate= (TextView) itemView.findViewById(R.id.txtValidate);

            mTxtDelete= (TextView) itemView.findViewById(R.id.txtDelete);

            // Stores the holder as the row view's tag, so code holding only the view can reach its
            // fields.
            itemView.setTag(this);
        }
    }


}
