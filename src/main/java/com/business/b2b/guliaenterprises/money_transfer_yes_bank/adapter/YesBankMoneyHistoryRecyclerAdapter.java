/*
 * Displays a list of past money-transfer records in a RecyclerView, with one row per entry of the
 * list given to the constructor. onCreateViewHolder inflates the row layout, and the nested
 * ViewHolder looks up its text views once. onBindViewHolder then fills those views from the entry
 * at the given position and picks the amount and status colour from the transaction status.
 * getItemCount reads the same list, so that one shared list sets both the number of rows and what
 * they show.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.history.MoneyReportYesBankData;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;

import java.util.List;

public class YesBankMoneyHistoryRecyclerAdapter extends RecyclerView.Adapter<YesBankMoneyHistoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    String[] transferType = {"IMPS", "NEFT"};
    List<MoneyReportYesBankData> transDetails;
    private Activity activity;
    PrefUtils prefs;

    /**
     * Stores a reference to the caller's list, not a copy, so the caller and the adapter share it.
     * The context is used later to look up strings and colours while binding.
     */
    public YesBankMoneyHistoryRecyclerAdapter(Context context, List<MoneyReportYesBankData> transDetails, Activity activity) {
        mContext = context;
        this.transDetails= transDetails;
        this.activity = activity;
    }

    @Override
    public YesBankMoneyHistoryRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView without adding the row to it. The RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.money_history_row_yes_bank, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final YesBankMoneyHistoryRecyclerAdapter.ViewHolder viewHolder, final int position) {
        // The amount is prefixed with the currency string resource and a space; for example, a
        // TRANSFERAMOUNT of "500" shows as that resource text followed by " 500".
        viewHolder.mTxtAmount.setText(mContext.getString(R.string.Rs) + " " + transDetails.get(position).getTRANSFERAMOUNT());
        viewHolder.mTxtDate.setText(transDetails.get(position).getTRANSACTIONDATE());
        viewHolder.mTxtBankName.setText(transDetails.get(position).getBENEBANKNAME());
        viewHolder.mTxtStatus.setText(transDetails.get(position).getTRANSACTIONSTATUS());
        viewHolder.mTxtOrderDetails.setText("Trans Id " + transDetails.get(position).getTXNID());
        viewHolder.mTxtRemarks.setText(transDetails.get(position).getTRANSACTIONSTATUSMESSAGE());
        // An empty reference is shown as blank text with no label, so the row never shows a bare
        // "bank ref " prefix. A non-empty one such as "123" shows as "bank ref 123".
        if(transDetails.get(position).getBANKREFERENCENO().equals("")){
            viewHolder.mTxtBankRef.setText(transDetails.get(position).getBANKREFERENCENO());

        }else {
            viewHolder.mTxtBankRef.setText("bank ref " + transDetails.get(position).getBANKREFERENCENO());
        }

        viewHolder.mTxtIFSC.setText(transDetails.get(position).getBANKIFSCCODE());
        viewHolder.mTXtBeneName.setText(transDetails.get(position).getBENENAME());

        // The status match ignores case, so "pending" turns orange and "Failed" turns red. Any
        // other value, including unknown statuses, turns green. Every branch sets both colours, so
        // a recycled row never keeps the colour of the row it showed before.
        if(transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("PENDING")){
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_orange_dark));
        }else if(transDetails.get(position).getTRANSACTIONSTATUS().equalsIgnoreCase("FAILED")){
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.red));

        }else {
            viewHolder.mTxtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            viewHolder.mTxtAmount.setTextColor(ContextCompat.getColor(mContext, R.color.green));

        }
        viewHolder.mTxtAcNo.setText("Ac No : "+transDetails.get(position).getBANKACCOUNTNO());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return transDetails.size();
    }

    /**
     * Holds the row's text views so each bind writes to cached references instead of searching the
     * view tree again. The lookups run once, when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
       private CustomNormalFontTextView mTxtOrderDetails, mTxtStatus,mTxtDate,mTxtAmount,mTxtAcNo;
       private CustomNormalFontTextView mTxtIFSC,mTxtBankName,mTxtBankRef,mTxtRemarks,mTXtBeneName;
       private CustomNormalFontTextView mtxtRefundAvailable;

        public ViewHolder(View v) {
            super(v);

            mTxtOrderDetails = (CustomNormalFontTextView) v.findViewById(R.id.txtOrderDetails);
            mTxtStatus = (CustomNormalFontTextView) v.findViewById(R.id.txtStatus);
            mTxtDate = (CustomNormalFontTextView) v.findViewById(R.id.txtDate);
            mTxtAmount = (CustomNormalFontTextView) v.findViewById(R.id.txtAmount);
            mTxtAcNo = (CustomNormalFontTextView) v.findViewById(R.id.txtAcNo);
            mTxtIFSC= (CustomNormalFontTextView) v.findViewById(R.id.TxtIFSC);
            mTxtBankName= (CustomNormalFontTextView) v.findViewById(R.id.TxtBankName);
            mTxtBankRef= (CustomNormalFontTextView) v.findViewById(R.id.TxtBankRef);
            mTxtRemarks= (CustomNormalFontTextView) v.findViewById(R.id.txtRemarks);
            mTXtBeneName= (CustomNormalFontTextView) v.findViewById(R.id.TXtBeneName);
            mtxtRefundAvailable= (CustomNormalFontTextView) v.findViewById(R.id.txtRefundAvailable);


        }
    }
}
