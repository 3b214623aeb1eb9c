/*
 * Shows money transfer history in a RecyclerView. Each row is inflated from one layout, and its
 * text views are looked up once in the nested ViewHolder. onBindViewHolder then fills those views
 * from the list entry at that position and colours the status and amount by status. The
 * constructor keeps the caller's list reference rather than a copy, so getItemCount and binding
 * always read that same list.
 */
package com.business.b2b.guliaenterprises.iservmoney.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history.MoneyReportIServeData;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;

import java.util.List;

public class IServeMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<IServeMoneyHistoryRecyclerAdapter.ViewHolder> {
    PrefUtils prefs;
    String[] transferType = {"IMPS", "NEFT"};
    private Context mContext;
    List<MoneyReportIServeData> transDetails;
    private Activity activity;


    public IServeMoneyHistoryRecyclerAdapter(Context mContext, List<MoneyReportIServeData> transDetails, Activity activity) {
        this.mContext = mContext;
        this.transDetails = transDetails;
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while
        // parent still supplies the layout parameters.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.money_history_row_yes_bank, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The amount is shown after the R.string.Rs text and one space, so an amount of 500
        // appears as that text, a space, then 500.
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getAmount());
        holder.mTxtDate.setText(transDetails.get(position).getTrxndate());
        holder.mTxtBankName.setText(transDetails.get(position).getBankname());
        holder.mTxtStatus.setText(transDetails.get(position).getStatus());
        holder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTrxnid());
        holder.mTxtRemarks.setText(transDetails.get(position).getReason());


        // A non-empty reference such as 12345 is shown as "bank ref 12345". An empty string is
        // shown as it is, with no label. A null is passed to setText unchanged.
        if (transDetails.get(position).getTrxnnoref() != null) {
            if (transDetails.get(position).getTrxnnoref().equals(("")))
                holder.mTxtBankRef.setText(transDetails.get(position).getTrxnnoref());
            else
                holder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getTrxnnoref());
        } else
            holder.mTxtBankRef.setText(transDetails.get(position).getTrxnnoref());

        holder.mTxtIFSC.setText(transDetails.get(position).getIFSC());
        holder.mTXtBeneName.setText(transDetails.get(position).getAccountname());


        // Status must be non-null here, since equalsIgnoreCase is called on it. The match ignores
        // case, so "pending" and "Pending" both turn orange. Any status other than pending or
        // failed, including unknown ones, turns green. Every branch sets both colours, so a
        // recycled row never keeps the colour from its previous item.
        if (transDetails.get(position).getStatus().equalsIgnoreCase("PENDING")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        } else if (transDetails.get(position).getStatus().equalsIgnoreCase("FAILED")) {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            holder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            holder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));
        }

        holder.mTxtAcNo.setText("Ac No : " + transDetails.get(position).getAccountno());


    }


    @Override
    public int getItemCount() {


        // Reads the live list size, so the list must not be null when the RecyclerView asks for
        // the count.
        return transDetails.size();
    }


    /**
     * Holds the row's text views so that rebinding a recycled row does not search the view tree
     * again. The view IDs must exist in the row layout inflated above.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CustomNormalFontTextView mTxtOrderDetails;
        private CustomNormalFontTextView mTxtStatus;
        private CustomNormalFontTextView mTxtDate;
        private CustomNormalFontTextView mTxtAmount;
        private CustomNormalFontTextView mTxtAcNo;
        private CustomNormalFontTextView mTxtIFSC;
        private CustomNormalFontTextView mTxtBankName;
        private CustomNormalFontTextView mTxtBankRef;
        private CustomNormalFontTextView mTxtRemarks;
        private CustomNormalFontTextView mTXtBeneName;
        private CustomNormalFontTextView mtxtRefundAvailable;


        public ViewHolder(View view) {
            super(view);

            mTxtOrderDetails = view.findViewById(R.id.txtOrderDetails);
            mTxtStatus = view.findViewById(R.id.txtStatus);
            mTxtDate = view.findViewById(R.id.txtDate);
            mTxtAmount = view.findViewById(R.id.txtAmount);
            mTxtAcNo = view.findViewById(R.id.txtAcNo);
            mTxtIFSC=view.findViewById(R.id.TxtIFSC);
            mTxtBankName=view.findViewById(R.id.TxtBankName);
            mTxtBankRef=view.findViewById(R.id.TxtBankRef);
            mTxtRemarks=view.findViewById(R.id.txtRemarks);
            mTXtBeneName=view.findViewById(R.id.TXtBeneName);
            mtxtRefundAvailable=view.findViewById(R.id.txtRefundAvailable);
        }

    }



}
