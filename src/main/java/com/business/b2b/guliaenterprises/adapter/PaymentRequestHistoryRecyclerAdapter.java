/*
 * Binds PaymentRequestData items into history_row views and reuses
 * UtilityOfflineHistoryRecyclerAdapter.ViewHolder, so both histories share one row layout and its
 * text fields. Each row puts the reference in the number field, and the user name with the payment
 * mode in the operator field.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.pojo.payment_request_history.PaymentRequestData;

import java.util.List;

/**
 * Rows of payment requests, drawn with the history row: reference, requester and mode, amount,
 * status and payment date.
 */
public class PaymentRequestHistoryRecyclerAdapter extends RecyclerView.Adapter<UtilityOfflineHistoryRecyclerAdapter.ViewHolder> {

    private final List<PaymentRequestData> requests;
    private final Context mContext;

    public PaymentRequestHistoryRecyclerAdapter(Context context, List<PaymentRequestData> requests) {
        this.mContext = context;
        this.requests = requests;
    }

    @Override
    public UtilityOfflineHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared holder looks up all six fields of history_row, including the complaint link.
        return new UtilityOfflineHistoryRecyclerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(UtilityOfflineHistoryRecyclerAdapter.ViewHolder holder, int position) {
        PaymentRequestData request = requests.get(position);
        holder.mTxtNumber.setText("Ref " + request.getRefNo());
        holder.mTxtOperator.setText(request.getUserName() + " - " + request.getPaymentMode());
        // The amount follows the R.string.Rs prefix and a space.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + request.getAmount());
        holder.mTxtStatus.setText(request.getStatus());
        // The payment date is shown as received, without the date conversion used for recharge
        // rows.
        holder.mTxtDate.setText(request.getPaymentDate());
        // Payment requests take no complaints, so the shared row's complaint link is always
        // hidden.
        holder.mTxtRaiseComplain.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }
}
