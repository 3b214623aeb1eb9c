/*
 * MoneyDetailsFragmentYesBank implements these and passes itself to its list adapters, which call
 * back with the chosen beneficiary.
 */
package com.business.b2b.guliaenterprises.money_transfer_yes_bank;

import com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.loginyesbank.BENEFICIARYDATum;

/**
 * Callbacks for actions on one Yes Bank beneficiary, each given that beneficiary's data.
 */
public interface OnOptionItemSelected {
    void onOTPVerify(BENEFICIARYDATum beneficiaryDATum);

    void onValidate(BENEFICIARYDATum beneficiaryDATum);

    void onDelete(BENEFICIARYDATum beneficiaryDATum);

    void onTransferClick(BENEFICIARYDATum beneficiaryDATum);
}
