/*
 * Shows the user's recharge history through ReportFragment and lets each row raise a dispute.
 * adapter builds a UtilityOfflineHistoryRecyclerAdapter and registers this fragment as its
 * complaint listener, which makes the link visible on every row. A tap leads to raiseComplaint,
 * which asks for a remark in a dialog, and then to callDispute, which sends the remark and shows
 * the server's answer.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.business.b2b.guliaenterprises.adapter.UtilityOfflineHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistory;
import com.business.b2b.guliaenterprises.pojo.recharge_history.RechargeHistoryData;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's recharges; each row can raise a complaint (a dispute) with a remark.
 */
public class OrderHistory extends ReportFragment<RechargeHistory> implements UtilityOfflineHistoryRecyclerAdapter.OnRaiseComplaint {

    @Override
    protected Call<RechargeHistory> request(ServiceCallApi api, String userName, String password) {
        return api.getOrderHistory(userName, password, "", "");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(RechargeHistory body) {
        if (body.getData() == null) {
            return null;
        }
        UtilityOfflineHistoryRecyclerAdapter adapter = new UtilityOfflineHistoryRecyclerAdapter(getActivity(), body.getData());
        // The listener must be set before the adapter is returned, because rows read it when they
        // are bound; without it the link stays hidden.
        adapter.setOnRaiseComplaint(this);
        return adapter;
    }

    @Override
    public void raiseComplaint(final RechargeHistoryData transaction) {
        // An EditText built in code is the dialog's only content.
        final EditText remark = new EditText(getActivity());
        remark.setHint("Remark");
        new AlertDialog.Builder(getActivity())
                .setTitle("Raise Complaint for " + transaction.getNumber())
                .setView(remark)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank remark sends nothing, and the dialog still closes, because the
                        // positive button dismisses it.
                        if (!TextUtils.isEmpty(remark.getText().toString().trim())) {
                            callDispute(transaction, remark.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void callDispute(RechargeHistoryData transaction, String remark) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        // The dispute carries the stored credentials, the row's TransId and number, and the
        // trimmed remark.
        api.CallDispute(PrefUtils.getFromPrefs(getActivity(), "username", ""), PrefUtils.getFromPrefs(getActivity(), "password", ""),
                transaction.getTransId(), transaction.getNumber(), remark).enqueue(new Callback<RechargeHistory>() {
            @Override
            public void onResponse(Call<RechargeHistory> call, Response<RechargeHistory> response) {
                progressDialog.dismiss();
                // The reply is read as a RechargeHistory and only its status and remarks are
                // shown; a reply without a body shows nothing.
                if (response.body() != null) {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), response.body().getStatus(), response.body().getRemarks());
                }
            }

            @Override
            public void onFailure(Call<RechargeHistory> call, Throwable t) {
                // A failed call only closes the progress dialog.
                progressDialog.dismiss();
            }
        });
    }
}
