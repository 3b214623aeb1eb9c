/*
 * Binds a list of money-transfer records to history rows and lets the user re-submit a failed
 * transfer from a row. onBindViewHolder fills each row and, for rows with status "FAILED" and
 * re-initiate flag "FALSE", shows a "Re-Initiate" link. The link calls CallReiniateTransaction,
 * which opens a dialog prefilled with that row's transaction id and amount. Its submit button
 * sends the stored user credentials, the chosen beneficiary and transfer type to the server
 * through Retrofit and shows the reply in a message dialog. The dialog's views are kept in adapter
 * fields, and each dialog opened replaces the previous one's references.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi_MoneyTransfer;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.Beneficiary;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history.TransDetail;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SPaisaMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<SPaisaMoneyHistoryRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private Activity activity;
    /**
     * Rows to display, read by position when binding; its size is the item count.
     */
    List<TransDetail> transDetails;
    /** The sender's beneficiaries, offered when a failed transfer is re-initiated. */
    List<Beneficiary> beneficiaries;
    PrefUtils prefs;
    /**
     * The two transfer modes offered in the dialog's type spinner; the selected string is sent to
     * the server unchanged.
     */
    String[] transferType = {"IMPS", "NEFT"};
    /**
     * Views of the most recently opened re-initiate dialog, reassigned on every call to
     * CallReiniateTransaction.
     */
    private Spinner mSpinnerBeneficiaryList,mSpinnerTransferType;
    private EditText mEditAcountNumber,mEditTransId,mEditAmount;
    private Button mBtnSubmit;



    /**
     * Keeps the given lists by reference. The activity builds the dialogs and reads preferences;
     * the context supplies strings and colors for rows.
     */
    public SPaisaMoneyHistoryRecyclerAdapter(Context context, List<TransDetail> transDetails,
                                             Activity activity, List<Beneficiary> beneficiaries) {
        this.mContext=context;
        this.transDetails=transDetails;
        this.activity = activity;
        this.beneficiaries = beneficiaries;
    }

    @Override
    public SPaisaMoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.moneytransafer_transaction_history,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SPaisaMoneyHistoryRecyclerAdapter.ViewHolder holder, final int position) {

        // The amount string is shown unformatted after the currency string resource and a space.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" " +transDetails.get(position).getAmount());
        holder.mTxtDate.setText(transDetails.get(position).getTransDateTime());
        holder.mTxtTime.setText("MrTransId #" + transDetails.get(position).getMrTransId());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Ben " + transDetails.get(position).getBenefAccNo());
        holder.mTxtRaiseComplain.setText("Re-Initiate");

        // Both comparisons are exact and case-sensitive, so "failed" or "false" keep the link
        // hidden. The else branch matters because rows are recycled: without it, a row that once
        // showed the link would keep it.
        if (transDetails.get(position).getStatus().equals("FAILED") && transDetails.get(position).getReinitiate().equals("FALSE") ) {
            holder.mTxtRaiseComplain.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRaiseComplain.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, capturing this position so the dialog opens with
        // this row's id and amount.
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallReiniateTransaction(transDetails.get(position).getMrTransId(), transDetails.get(position).getAmount(), beneficiaries);
            }
        });

        // Every branch sets a color so recycled rows never keep an old one: "PENDING" gives
        // orange, "FAILED" gives red, and any other status, e.g. "SUCCESS", gives green.
        if (transDetails.get(position).getStatus().equals("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        }else if (transDetails.get(position).getStatus().equals("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

    }


    /**
     * Builds a non-cancelable dialog with the given id and amount filled in, a beneficiary spinner
     * that fills the account number field, and a transfer-type spinner. Submitting calls the
     * re-initiate API.
     */
    private void CallReiniateTransaction(String transId, String amount, final List<Beneficiary> beneficiary) {

        LayoutInflater inflater = (LayoutInflater) activity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog supplies the container once setView is
        // applied.
        View mBuilderView = inflater.inflate(R.layout.money_transfer_re_iniate, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Money Transfer")
                .setCancelable(false)
                .setView(mBuilderView);

        mSpinnerBeneficiaryList = (Spinner) mBuilderView.findViewById(R.id.spinnerBeneficiaryList);
        mEditAcountNumber = (EditText) mBuilderView.findViewById(R.id.editAcountNumber);
        mEditTransId = (EditText) mBuilderView.findViewById(R.id.editTransId);
        mEditAmount = (EditText) mBuilderView.findViewById(R.id.editAmount);

        mSpinnerTransferType = (Spinner) mBuilderView.findViewById(R.id.spinnerTransferType);
        mBtnSubmit = (Button) mBuilderView.findViewById(R.id.btnSubmit);

        mEditTransId.setText(transId);
        mEditAmount.setText(amount);
        // Created before the listeners below so the submit callback and key listener can capture
        // it and dismiss it.
        final AlertDialog alert = builder.create();

        // Spinner labels come from each Beneficiary's toString, as ArrayAdapter uses it for item
        // text.
        ArrayAdapter<Beneficiary> dataAdapter = new ArrayAdapter<Beneficiary>(activity, android.R.layout.simple_spinner_item, beneficiary);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerBeneficiaryList.setAdapter(dataAdapter);

        // Copies the selected beneficiary's account number into the read-out field; index i
        // matches the list passed to the adapter.
        mSpinnerBeneficiaryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                mEditAcountNumber.setText(beneficiary.get(i).getAccountNumber());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> tranSpinner = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, transferType);
        tranSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(tranSpinner);


        // Shows a progress dialog until the network call returns, on either path.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog pDialog = CustomProgressDialog.ctor(activity);
                pDialog.show();
                Beneficiary chosen = (Beneficiary) mSpinnerBeneficiaryList.getSelectedItem();
                // Builds a fresh Retrofit service on each submit, against a fixed base URL.
                ServiceCallApi_MoneyTransfer serviceCallApi = new ApiServiceGeneratorMoneyTransfer("https://transfer-host.example/api/").createService(ServiceCallApi_MoneyTransfer.class);
                // Arguments in order: user id, password and mobile from preferences (empty string
                // if unset), the chosen beneficiary's code and IFSC, the trimmed amount, the
                // transfer type text, and the trimmed transaction id. The last two edit fields may
                // hold user changes.
                serviceCallApi.reIniateTransaction(PrefUtils.getFromPrefs(activity, "userid", ""), PrefUtils.getFromPrefs(activity, "password", ""),
                        PrefUtils.getFromPrefs(activity, "mobile", ""), chosen.getBeneficiaryCode(), chosen.getIFSC(),
                        mEditAmount.getText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString(),
                        mEditTransId.getText().toString().trim()).enqueue(new Callback<RechargeResponse>() {
                    @Override
                    public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                        pDialog.dismiss();
                        alert.dismiss();
                        // On success both dialogs close. A message appears only when the body was
                        // parsed; an empty body closes silently.
                        if (response.body() != null) {
                            ApplicationConstant.DisplayMessageDialog(activity, response.body().getStatus(), response.body().getRemarks());
                        }
                    }

                    @Override
                    public void onFailure(Call<RechargeResponse> call, Throwable t) {
                        // On failure only the progress dialog closes, leaving the re-initiate
                        // dialog open with its inputs so the user can submit again.
                        pDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(activity, "Failure", t.getMessage());
                    }
                });
            }
        });


        // The dialog is non-cancelable, so the back key is handled here. Returning true consumes
        // it; other keys fall through.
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
        alert.show();

    }

    @Override
    public int getItemCount() {

        return transDetails.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets text, color and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTxtOrderDetails,mTxtDate,mTxtAmount,mTxtTime,mTxtStatus,mTxtOrder,mTxtNumber,mTxtRaiseComplain,mtxtOPRID;

        private ImageView mImageOperator;


        public ViewHolder(View view) {
            super(view);

            mTxtOrderDetails = (TextView) view.findViewById(R.id.txtOrderDetails);
            mTxtDate = (TextView) view.findViewById(R.id.txtDate);
            mImageOperator = (ImageView) view.findViewById(R.id.imageOperator);
            mTxtAmount = (TextView) view.findViewById(R.id.txtAmount);
            mTxtTime = (TextView) view.findViewById(R.id.txtTime);
            mTxtNumber = (TextView) view.findViewById(R.id.txtNumber);
            mTxtStatus = (TextView) view.findViewById(R.id.txtStatus);
            mTxtOrder = (TextView) view.findViewById(R.id.txtOrder);
            mTxtRaiseComplain = (TextView) view.findViewById(R.id.txtRaiseComplain);
            mtxtOPRID = (TextView) view.findViewById(R.id.txtOPRID);
        }

        @Override
        public void onClick(View v) {


        }
    }
}
