/*
 * Shows the commission table in a RecyclerView. Each CommissionData row gives the operator text,
 * its charge and percentage to two decimals, and an operator image loaded with Glide. The list is
 * held by reference, updateData swaps in a new one and redraws every row, and getItemCount reads
 * whichever list is current.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.pojo.commission_history.CommissionData;

import java.util.List;

public class CommissionReportRecyclerAdapter extends RecyclerView.Adapter<CommissionReportRecyclerAdapter.ViewHolder> {

    List<CommissionData> commissionReport;
    PrefUtils prefs;
    private Context mContext;

    public CommissionReportRecyclerAdapter(Context mContext, List<CommissionData> commissionReport) {
        this.commissionReport = commissionReport;
        this.mContext = mContext;
    }

    /**
     * The caller's list replaces the old one without copying, and notifyDataSetChanged makes every
     * visible row bind again.
     */
    public void updateData(List<CommissionData> commissionReportDatas)
    {
        this.commissionReport=commissionReportDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.commission_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTxtOprId.setText(commissionReport.get(position).getOperators());
        // Values are wrapped in Double and formatted to two decimals in the default locale, e.g. a
        // charge of 1.5 shows as 1.50 and 2 as 2.00.
        holder.mTxtSurCharge.setText(""+String.format("%.2f", new Double(commissionReport.get(position).getCharge())));
        holder.mTxtCommission.setText(""+String.format("%.2f", new Double(commissionReport.get(position).getPercentage())));

        // The row's image name is appended to a fixed base path. The app logo shows while loading
        // and again if the load fails.
        Glide.with(mContext)
                .load("http://wallet.example/images/Recharge/Operators/"+commissionReport.get(position).getImage())
                .placeholder(R.drawable.app_logo)
                 .error(R.drawable.app_logo)
                .into(holder.mImageOperator);
    }


    @Override
    public int getItemCount() {
        return commissionReport.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageOperator;
        private TextView mTxtOprId, mTxtSurCharge, mTxtOperatorName,
                mTxtCommission;

        public ViewHolder(View view) {
            super(view);

            mTxtOprId= (TextView) view.findViewById(R.id.txtOprId);

            mTxtSurCharge= (TextView) view.findViewById(R.id.txtSurCharge);

            mTxtCommission= (TextView) view.findViewById(R.id.txtCommission);

            mImageOperator= (ImageView) view.findViewById(R.id.imageOperator);


            mTxtOperatorName= (TextView) view.findViewById(R.id.txtOperatorName);

        }
    }
}
