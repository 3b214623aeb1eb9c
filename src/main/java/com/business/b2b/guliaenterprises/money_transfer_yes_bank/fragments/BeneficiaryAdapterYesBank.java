/*
 * Backs a list of saved beneficiaries, drawing each row with a verified or not-verified icon, the
 * name, and the account number followed by its IFSC. Each row's options view opens a popup menu.
 * The Validate and Verify OTP entries in that menu are enabled or disabled from the beneficiary's
 * two verification flags. A chosen menu item is passed to the OnOptionItemSelected listener from
 * the constructor, together with the beneficiary at that row's position. Rows are recycled through
 * a ViewHolder stored as the view's tag.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank.fragments;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.OnOptionItemSelected;
import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;

import java.util.List;

public class BeneficiaryAdapterYesBank extends BaseAdapter {
    Context mContext;
    List<BENEFICIARYDATum> beneficaryList;
    OnOptionItemSelected mListener;
    public BeneficiaryAdapterYesBank(Context context, List<BENEFICIARYDATum> beneficaryList,OnOptionItemSelected listener) {
        this.mContext = context;
        this.beneficaryList = beneficaryList;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return beneficaryList.size();
    }

    @Override
    public BENEFICIARYDATum getItem(int position) {
        return beneficaryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change when the list's order or contents change.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // On first use the row is inflated, and the ViewHolder constructor stores itself as the
        // view's tag. The else branch depends on that tag to get the holder back from a recycled
        // view.
        if (view == null) {
            holder = new ViewHolder(view = (View.inflate(mContext, R.layout.beneficiary_row, null)));
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the icon, so a recycled row cannot keep the previous beneficiary's
        // icon.
        if(beneficaryList.get(position).getISBENEVERIFIED()) {
            holder.mImageView.setImageResource(R.mipmap.verified);
        }else{
            holder.mImageView.setImageResource(R.mipmap.notverified);
        }
        holder.mTextViewCustomerName.setText(""+ beneficaryList.get(position).getBENENAME());
        // Joins the account and IFSC; for example, account "1234" with IFSC "ABCD0001" shows as
        // "1234(ABCD0001)".
        holder.mTextViewAccountNumber.setText(beneficaryList.get(position).getBANKACCOUNTNO()+"("+ beneficaryList.get(position).getBANKIFSCCODE()+")");
        // A new listener is set on every bind and replaces the one left from the row's previous
        // position. The captured final position is always the one this row now shows.
        holder.mTextViewOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popup = new PopupMenu(mContext, holder.mTextViewOptions);
                popup.inflate(R.menu.options_menu);

                // A fresh menu is inflated on each click, so these flags decide the entries every
                // time. Validate is greyed out once the beneficiary is verified, and Verify OTP
                // once its OTP is verified.
                if(beneficaryList.get(position).getISBENEVERIFIED()){
                    popup.getMenu().findItem(R.id.actionValidate).setEnabled(false);
                }else{
                    popup.getMenu().findItem(R.id.actionValidate).setEnabled(true);
                }

                if(beneficaryList.get(position).getBENEOTPVERIFIED()){
                    popup.getMenu().findItem(R.id.actionVerifyOTP).setEnabled(false);
                }else{
                    popup.getMenu().findItem(R.id.actionVerifyOTP).setEnabled(true);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each of the four menu ids maps to one listener callback that receives
                        // this row's beneficiary. Any other id does nothing. Returning false
                        // reports the click as not consumed.
                        switch (item.getItemId()) {
                            case R.id.actionTransfer:
                                mListener.onTransferClick(beneficaryList.get(position));
                                break;
                            case R.id.actionValidate:
                                mListener.onValidate(beneficaryList.get(position));
                                break;
                            case R.id.actionVerifyOTP:
                                mListener.onOTPVerify(beneficaryList.get(position));
                                break;
                            case R.id.action_delete:
                                mListener.onDelete(beneficaryList.get(position));
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView mImageView;
        private TextView mTextViewOptions;
        private CustomNormalFontTextView mTextViewCustomerName;
        private CustomNormalFontTextView mTextViewAccountNumber;

        public ViewHolder(View view) {
            mImageView = (ImageView) view.findViewById(R.id.imageView);
            mTextViewCustomerName = (CustomNormalFontTextView) view.findViewById(R.id.textViewCustomerName);
            mTextViewAccountNumber = (CustomNormalFontTextView) view.findViewById(R.id.textViewAccountNumber);
            mTextViewOptions = (TextView) view.findViewById(R.id.textViewOptions);
            view.setTag(this);
        }
    }
}
