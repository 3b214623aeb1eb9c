/*
 * Shows dispute history rows. Each DisputesHistory_Data item is bound into a dispute_report row
 * through a ViewHolder that looks up its TextViews once per inflated row. The transaction id,
 * message and status are copied straight in. A second pair of views switches on whether the
 * dispute has a response. With a response it shows the formatted response date and the response
 * text. Without one it shows the formatted submission date and the user type. The list is kept by
 * reference, so the rows follow whatever that list holds when the adapter next binds.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.pojo.dispute_history.DisputesHistory_Data;
import com.business.b2b.guliaenterprises.utils.ConvertData;

import java.util.List;

public class DisputesHistoryRecyclerAdapter extends RecyclerView.Adapter<DisputesHistoryRecyclerAdapter.ViewHolder> {
    PrefUtils prefs;
    List<DisputesHistory_Data> disputeReport;
    private Context mContext;


    public DisputesHistoryRecyclerAdapter(Context context, List<DisputesHistory_Data> disputeReports) {
        this.disputeReport = disputeReports;
        this.mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispute_report, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The views are filled by their ids, not their meaning: the message goes into txtmobileNo,
        // and the date and text pair below go into txtOrderId and txtAmount.
        holder.mTxtTransectionID.setText(disputeReport.get(position).getTransId());

        holder.mTxtmobileNo.setText(disputeReport.get(position).getMessage());
        holder.mTxtTransectionStatusID.setText(disputeReport.get(position).getStatus());

        /*to show disputeResponse data in the list*/

        holder.mresponseDate.setText("Response Date :" + disputeReport.get(position).getResponseDate());
        // The raw response date is always shown here, unformatted. String concatenation turns a
        // null date into the text "null". The view is forced visible on every bind, so a recycled
        // row never stays hidden.
        holder.mresponseDate.setVisibility(View.VISIBLE);

        // A null and an empty response both take the else branch. For example, response "Resolved"
        // shows the formatted response date and "Response : Resolved". Response "" shows the
        // formatted original date and the user type. Both branches write the same two views, so a
        // recycled row never keeps the previous item's text.
        if (disputeReport.get(position).getResponse() != null && (!TextUtils.isEmpty(disputeReport.get(position).getResponse()))){
            holder.mTxtOrderId.setText(ConvertData.changeDateFormat(disputeReport.get(position).getResponseDate()));
            holder.mTxtAmount.setText("Response : " + disputeReport.get(position).getResponse() );
        } else {
            holder.mTxtOrderId.setText(ConvertData.changeDateFormat(disputeReport.get(position).getDate()));
            holder.mTxtAmount.setText(disputeReport.get(position).getUserType());
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size. The list must not be null.
        return disputeReport.size();
    }

    /**
     * Holds the row's TextViews so binding avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mTxtmobileNo;
        private TextView mTxtOrderId;
        private TextView mTxtAmount;
        private TextView mTxtDateTime;
        private TextView mresponseDate;
        private TextView mTxtTransectionText;
        private TextView mTxtTransectionID;
        private TextView mTxtTransectionStatusID;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtmobileNo = (TextView) itemView.findViewById(R.id.txtmobileNo);
            mTxtOrderId = (TextView) itemView.findViewById(R.id.txtOrderId);
            mTxtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            mTxtDateTime = (TextView) itemView.findViewById(R.id.txtDateTime);
            mresponseDate = (TextView) itemView.findViewById(R.id.responseDate);

            mTxtTransectionText = (TextView) itemView.findViewById(R.id.txtTransectionText);
            mTxtTransectionID = (TextView) itemView.findViewById(R.id.txtTransectionID);
            mTxtTransectionStatusID = (TextView) itemView.findViewById(R.id.txtTransectionStatusID);

        }

        @Override
        public void onClick(View v) {


        }
    }
}
