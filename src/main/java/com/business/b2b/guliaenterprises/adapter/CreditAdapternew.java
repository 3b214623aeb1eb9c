/*
 * Lists credit and debit transactions in a RecyclerView using the newcredit row layout. Each
 * CreditReportDataaa item fills one row: a labelled transaction id, date and time joined by a
 * space, and the payment type. It also shows the amount and the old and new balances, each
 * prefixed by the Rs string resource, plus the RTCR and RTDR usernames and the remarks. The list
 * passed to the constructor is kept as is, and its size is the item count.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.pojo.credit_summary_report.CreditReportDataaa;

import java.util.List;

public class CreditAdapternew extends RecyclerView.Adapter<CreditAdapternew.ViewHolder> {

    List<CreditReportDataaa> transactionReport;
    private Context mContext;


    public CreditAdapternew(Context mContext, List<CreditReportDataaa> transactionReport) {
        this.mContext = mContext;
        this.transactionReport = transactionReport;
    }

    @Override
    public CreditAdapternew.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newcredit, parent, false);
        CreditAdapternew.ViewHolder viewHolder = new CreditAdapternew.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CreditAdapternew.ViewHolder holder, final int position) {

        // The id gets a fixed label, so an id of 4521 shows as "TXN ID 4521". Date and time are
        // joined with a single space.
        holder.mTxtId.setText("TXN ID "+transactionReport.get(position).getTrxnid());
        holder.mTxtdate.setText(transactionReport.get(position).getRechDate()+" "+transactionReport.get(position).getRechTime());

        holder.mTxtPaymentType.setText(transactionReport.get(position).getPaymentType());
        // Each money field gets the text of R.string.Rs and a space in front, so an amount of 500
        // shows as that text followed by " 500".
        holder.mTxtAmount.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getAmount());
        holder.mTxtOldBalance.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getOldBal());
        holder.mTxtNewBalance.setText(mContext.getString(R.string.Rs)+" "+transactionReport.get(position).getNewBal());
        // RTCRUsername fills the credit-name view and RTDRUsername the debit-name view.
        holder.mTxtCredirname.setText(transactionReport.get(position).getRTCRUsername());
        holder.mTxtdebitName.setText(transactionReport.get(position).getRTDRUsername());
        holder.mTxtRemark.setText(transactionReport.get(position).getRemarks());

    }

    @Override
    public int getItemCount() {
        // Reads the list given to the constructor. There is no method to replace it, so new data
        // needs a new adapter.
        return transactionReport.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtId;
        private RelativeLayout mTwo;
        private TextView mTxtdate;
        private TextView mTxtCredirname;
        private TextView mTxtdebitName;
        private TextView mTxtPaymentType;
        private TextView mTxtAmount;
        private TextView mTxtOldBalance;
        private TextView mTxtNewBalance;
        private TextView mtxtTime;
        private RelativeLayout mOne;
        private RelativeLayout mTree;
        private TextView mTxtRemark;

        /**
         * Looks up each row view once when the holder is created, so binding only has to set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            mTxtId= (TextView) itemView.findViewById(R.id.TxtId);

            mTxtdate= (TextView) itemView.findViewById(R.id.txtdate);

            mOne= (RelativeLayout) itemView.findViewById(R.id.one);

            mTxtPaymentType= (TextView) itemView.findViewById(R.id.TxtPaymentType);

            mTxtAmount= (TextView) itemView.findViewById(R.id.TxtAmount);

            mTree= (RelativeLayout) itemView.findViewById(R.id.tree);

            mTxtOldBalance= (TextView) itemView.findViewById(R.id.TxtOldBalance);

            mTxtNewBalance= (TextView) itemView.findViewById(R.id.TxtNewBalance);

            mTwo= (RelativeLayout) itemView.findViewById(R.id.two);

            mTxtCredirname= (TextView) itemView.findViewById(R.id.TxtCredirname);

            mTxtdebitName= (TextView) itemView.findViewById(R.id.txtdebitName);

            mTxtRemark= (TextView) itemView.findViewById(R.id.TxtRemark);



        }
    }
}
