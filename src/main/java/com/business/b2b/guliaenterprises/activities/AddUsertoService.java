/*
 * A fragment form that creates a user on the server. onViewCreated binds the views, fills the
 * user-type spinner from MainActivity.downlineUserTypes and starts callSchemes, which fills the
 * scheme spinner. callSchemes also creates serviceCallApi, which addUser reuses, so addUser only
 * works after onViewCreated has run. onClick checks the owner name, the mobile number and both
 * spinner selections, then calls addUser. A Success answer clears the text fields, and every
 * answered request shows the server's status and remarks in a dialog.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.pojo.scheme_add_user.SchemeData;
import com.business.b2b.guliaenterprises.pojo.scheme_add_user.Schemes;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a user under the signed-in distributor, of a type it may create and on one of its schemes.
 */
public class AddUsertoService extends Fragment implements View.OnClickListener {

    /**
     * The hosting activity, captured in onViewCreated. It is used for preferences and adapters,
     * including inside the network callbacks.
     */
    private Context mContext;
    private EditText mEditOwnerName, mEditMobile, mEditPan, mEditFirm, mEditArea, mEditAddress;
    private Spinner mSpinnerUserType, mSpinnerScheme;
    /**
     * Created in callSchemes and reused by addUser; it stays null until onViewCreated has run.
     */
    ServiceCallApi serviceCallApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        mEditOwnerName = (EditText) view.findViewById(R.id.editOwnerName);
        mEditMobile = (EditText) view.findViewById(R.id.editMobile);
        mEditPan = (EditText) view.findViewById(R.id.editPan);
        mEditFirm = (EditText) view.findViewById(R.id.editFirm);
        mEditArea = (EditText) view.findViewById(R.id.editArea);
        mEditAddress = (EditText) view.findViewById(R.id.editAddress);
        mSpinnerUserType = (Spinner) view.findViewById(R.id.spinnerUserType);
        mSpinnerScheme = (Spinner) view.findViewById(R.id.spinnerScheme);
        view.findViewById(R.id.btnAddUser).setOnClickListener(this);

        // downlineUserTypes returns a string-array resource id, or 0 when the user has none. With
        // 0 the spinner gets an empty array, so getSelectedItem stays null and onClick refuses to
        // submit.
        int types = MainActivity.downlineUserTypes(mContext);
        mSpinnerUserType.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                types == 0 ? new String[0] : getResources().getStringArray(types)));
        callSchemes();
    }

    private void callSchemes() {
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Uses the stored username and password. A response with no body or no data leaves the
        // scheme spinner without an adapter, and onClick then reports a missing selection.
        serviceCallApi.getUserScheme(PrefUtils.getFromPrefs(mContext, "username", ""), PrefUtils.getFromPrefs(mContext, "password", ""))
                .enqueue(new Callback<Schemes>() {
                    @Override
                    public void onResponse(Call<Schemes> call, Response<Schemes> response) {
                        if (response.body() != null && response.body().getData() != null) {
                            // The spinner shows each SchemeData through its toString, and onClick
                            // casts the selected item back to SchemeData to read its id and
                            // amount.
                            mSpinnerScheme.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item,
                                    new ArrayList<>(response.body().getData())));
                        }
                    }

                    // A failed call leaves the scheme spinner empty, which keeps onClick from
                    // calling addUser.
                    @Override
                    public void onFailure(Call<Schemes> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Checks run in order and stop at the first problem. Because of trim, a name of only
        // spaces counts as empty. PAN, firm, area and address are not checked and may be sent
        // empty.
        if (TextUtils.isEmpty(mEditOwnerName.getText().toString().trim())) {
            mEditOwnerName.setError("Enter Owner Name");
        } else if (TextUtils.isEmpty(mEditMobile.getText().toString().trim())) {
            mEditMobile.setError("Enter Mobile Number");
        } else if (mSpinnerUserType.getSelectedItem() == null || mSpinnerScheme.getSelectedItem() == null) {
            ApplicationConstant.DisplayMessageDialog(getActivity(), "Failure", "Select User Type and Scheme");
        } else {
            ApplicationConstant.hideKeypad(getActivity());
            addUser((SchemeData) mSpinnerScheme.getSelectedItem());
        }
    }

    /**
     * Sends the stored username twice (in the first and fourth positions), the stored password and
     * userid, the trimmed form text, the scheme's id and amount, and the text of the chosen user
     * type.
     */
    private void addUser(SchemeData scheme) {
        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        String userName = PrefUtils.getFromPrefs(mContext, "username", "");
        Call<RechargeResponse> call = serviceCallApi.addUser(userName, PrefUtils.getFromPrefs(mContext, "password", ""),
                mEditOwnerName.getText().toString().trim(), userName, PrefUtils.getFromPrefs(mContext, "userid", ""),
                mEditMobile.getText().toString().trim(), mEditPan.getText().toString().trim(),
                mEditFirm.getText().toString().trim(), mEditArea.getText().toString().trim(),
                mEditAddress.getText().toString().trim(), scheme.getSchemeId(), scheme.getAmount(),
                mSpinnerUserType.getSelectedItem().toString());
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse rechargeResponse = response.body();
                // Retrofit gives a null body for non-2xx answers. The dialog closes and no message
                // is shown.
                if (rechargeResponse == null) {
                    return;
                }
                // Status is compared ignoring case. Only Success clears the fields; the two
                // spinner selections are kept for the next entry.
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    for (EditText field : new EditText[]{mEditOwnerName, mEditMobile, mEditPan, mEditFirm, mEditArea, mEditAddress}) {
                        field.setText("");
                    }
                }
                // Shown for success and failure alike, with the server's own status as the title.
                ApplicationConstant.DisplayMessageDialog(getActivity(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
