/*
 * Binds RechargeHistoryData items into history_row views: number, operator, amount after the
 * R.string.Rs prefix, status, and a date reformatted by ConvertData. The complaint link depends on
 * setOnRaiseComplaint. With a listener set before binding, every row shows the link and a tap
 * passes that row's item to the listener; without one the link is hidden. The ViewHolder is public
 * and static so PaymentRequestHistoryRecyclerAdapter can draw its rows with the same layout.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistoryData;
import com.business.b2b.guliaenterprises.utils.ConvertData;

import java.util.List;

/**
 * Rows of recharges and bill payments. With a complaint listener, each row offers "Raise Complaint".
 */
public class UtilityOfflineHistoryRecyclerAdapter extends RecyclerView.Adapter<UtilityOfflineHistoryRecyclerAdapter.ViewHolder> {

    public interface OnRaiseComplaint {
        void raiseComplaint(RechargeHistoryData transaction);
    }

    private final List<RechargeHistoryData> history;
    private final Context mContext;
    /**
     * Null until setOnRaiseComplaint is called. It is read when a row is bound, so a listener set
     * later affects only rows bound after that.
     */
    private OnRaiseComplaint onRaiseComplaint;

    public UtilityOfflineHistoryRecyclerAdapter(Context context, List<RechargeHistoryData> history) {
        this.mContext = context;
        this.history = history;
    }

    public void setOnRaiseComplaint(OnRaiseComplaint onRaiseComplaint) {
        this.onRaiseComplaint = onRaiseComplaint;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final, so the click listener below can hand this exact item to the complaint listener.
        final RechargeHistoryData transaction = history.get(position);
        holder.mTxtNumber.setText(transaction.getNumber());
        holder.mTxtOperator.setText(transaction.getOperator());
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transaction.getAmount());
        holder.mTxtStatus.setText(transaction.getStatus());
        holder.mTxtDate.setText(ConvertData.changeDateFormat(transaction.getDate()));
        // Visibility follows the listener, so a row bound without one never shows the link.
        holder.mTxtRaiseComplain.setVisibility(onRaiseComplaint == null ? View.GONE : View.VISIBLE);
        holder.mTxtRaiseComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time; the link can only be tapped when it is visible,
                // which requires the field to have been set when the row was bound.
                onRaiseComplaint.raiseComplaint(transaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible and final; both adapters in this package set these fields directly.
         */
        final TextView mTxtNumber, mTxtOperator, mTxtAmount, mTxtStatus, mTxtDate, mTxtRaiseComplain;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            mTxtOperator = (TextView) itemView.findViewById(R.id.txtOperator);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            mTxtDate = (TextView) itemView.findViewById(R.id.txtDate);
            mTxtRaiseComplain = (TextView) itemView.findViewById(R.id.txtRaiseComplain);
        }
    }
}
