/*
 * Callback contract for actions on one beneficiary entry; each of its four methods receives the
 * BENEFICIARYDATum that the action targets.
 */
package com.business.b2b.guliaenterprises.iservmoney;

import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.loginyesbank.BENEFICIARYDATum;

public interface OnOptionItemSelected {
    void onOTPVerify(BENEFICIARYDATum beneficiaryDATum);
    void onValidate(BENEFICIARYDATum beneficiaryDATum);
    void onDelete(BENEFICIARYDATum beneficiaryDATum);
    void onTransferClick(BENEFICIARYDATum beneficiaryDATum);
}
