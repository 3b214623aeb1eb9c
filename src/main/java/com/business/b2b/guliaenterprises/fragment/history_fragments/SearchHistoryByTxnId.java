/*
 * Search tab that loads the recharge history of one typed mobile number, using its own layout and
 * OrderHistory's row handling. Its onViewCreated replaces the one that loads at once, so nothing
 * is fetched until the search button is pressed with a non-blank number. Each press calls load()
 * again, which reads the field through request().
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistory;

import retrofit2.Call;

/**
 * The recharges of the mobile number the user types, with the rows of the recharge history.
 */
public class SearchHistoryByTxnId extends OrderHistory {

    private EditText mEditSearchNumber;

    @Override
    protected int layout() {
        return R.layout.search_history;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEditSearchNumber = (EditText) view.findViewById(R.id.editSearchNumber);
        view.findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty; for example "  " sets the error and sends
                // nothing.
                if (TextUtils.isEmpty(mEditSearchNumber.getText().toString().trim())) {
                    mEditSearchNumber.setError("Enter Mobile Number");
                } else {
                    load();
                }
            }
        });
    }

    @Override
    protected Call<RechargeHistory> request(ServiceCallApi api, String userName, String password) {
        // Trimmed the same way as the check, so the number goes out without leading or trailing
        // spaces.
        return api.getsearchhistory_bynumber(userName, password, mEditSearchNumber.getText().toString().trim());
    }
}
