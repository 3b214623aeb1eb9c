/*
 * Binds each beneficiary to a recycled row that shows a verification icon, the name, and the
 * account number with its IFSC code. The row's options label opens a popup menu. Validate is
 * enabled only for unverified beneficiaries and OTP only for those not yet OTP-verified, and the
 * chosen action goes to the listener. The list is kept by reference, so a caller that changes it
 * must call notifyDataSetChanged.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.iservmoney.OnOptionItemSelected;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;

import java.util.List;

/**
 * ListView adapter for the iServ sender's beneficiaries, on the rows and popup menu of the Yes Bank
 * list. Popup-menu choices are passed to the OnOptionItemSelected listener with the row's beneficiary.
 */
public class BeneficiaryAdapterIservmoney extends BaseAdapter {
    Context mContext;
    List<BENEFICIARYDATum> beneficaryList;
    OnOptionItemSelected mListener;

    public BeneficiaryAdapterIservmoney(Context context, List<BENEFICIARYDATum> beneficaryList, OnOptionItemSelected listener) {
        this.mContext = context;
        this.beneficaryList = beneficaryList;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null.
        return beneficaryList.size();
    }

    @Override
    public BENEFICIARYDATum getItem(int position) {
        return beneficaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled view is reused as it is; every shown field is set again below, so no value
        // from an earlier row remains.
        if (view == null) {
            view = View.inflate(mContext, R.layout.beneficiary_row, null);
        }
        // Final so the listeners below capture this row's beneficiary.
        final BENEFICIARYDATum beneficiary = beneficaryList.get(position);
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(beneficiary.isOtpVerified() ? R.mipmap.verified : R.mipmap.notverified);
        ((TextView) view.findViewById(R.id.textViewCustomerName)).setText(beneficiary.getBeneName());
        ((TextView) view.findViewById(R.id.textViewAccountNumber)).setText(beneficiary.getAccountNo() + "(" + beneficiary.getIfscCode() + ")");
        final TextView options = (TextView) view.findViewById(R.id.textViewOptions);
        // Replaced on every bind, so a recycled row's menu always acts on the beneficiary the row
        // shows now.
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored to the options label, so the menu opens beside it.
                PopupMenu popup = new PopupMenu(mContext, options);
                popup.inflate(R.menu.options_menu);
                // Disabled items cannot be chosen; for example, a beneficiary that is already
                // verified cannot be validated again.
                popup.getMenu().findItem(R.id.actionValidate).setEnabled(!beneficiary.isVerified());
                popup.getMenu().findItem(R.id.actionVerifyOTP).setEnabled(!beneficiary.isOtpVerified());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Menu ids not listed here do nothing.
                        switch (item.getItemId()) {
                            case R.id.actionTransfer:
                                mListener.onTransferClick(beneficiary);
                                break;
                            case R.id.actionValidate:
                                mListener.onValidate(beneficiary);
                                break;
                            case R.id.actionVerifyOTP:
                                mListener.onOTPVerify(beneficiary);
                                break;
                            case R.id.action_delete:
                                mListener.onDelete(beneficiary);
                                break;
                        }
                        // Returns false, which reports the click as not consumed.
                        return false;
                    }
                });
                popup.show();
            }
        });
        return view;
    }
}
