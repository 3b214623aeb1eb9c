/*
 * Drives a bill-payment screen built from a chain of server lookups: categories load first, a
 * chosen category loads its services, and a chosen service loads its operators and picks either a
 * fetch-first or a direct-pay flow. The chosen operator's code decides which extra input group is
 * shown. A button press needs a last known device location; once one arrives, procedTopay
 * validates the form and then calls either ValidateOperator, to fetch the bill amount, or
 * doBBPSRecharge, to pay. Shared fields carry state between these asynchronous steps: mOurCode,
 * mMode, isUtilityBIllPay, isUtilityBillFetched and mFetchedBill. They are written by the
 * selection listeners and the fetch callback and read at payment time.
 */
package com.business.b2b.guliaenterprises.bbps;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSCategory;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSOperator;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.BBPSService;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.Category_Datum;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.Operator_Datum;
import com.business.b2b.guliaenterprises.bbps.bbpscategory.Service_Datum;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.utility_bill.CheckUtilityBIll;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.CustomNormalButton;
import com.business.b2b.guliaenterprises.utils.CustomNormalEditText;
import com.business.b2b.guliaenterprises.utils.CustomNormalFontTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener, Google API client callback, connection-failure listener and
 * permission-result receiver, so every one of those entry points works on the same fields below.
 */
public class BBPSBillPayFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "BBPSBillPayFragment";
    /**
     * Passed to the Play Services error dialog in checkPlayServices; onActivityResult does not
     * match it, so no result handling is tied to this code.
     */
    private static final int PLAY_SERVICES_REQUEST = 1000;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult matches it to
     * retry getLocation after the user accepts.
     */
    private static final int REQUEST_CHECK_SETTINGS = 2000;

    private CustomNormalButton mBtnRecharge;
    /**
     * Items of the account-type spinner; the selected text is sent as extra2 only for operator
     * code "LB".
     */
    String[] acType = {"LLI", "LLC"};
    /**
     * validateField accepts only position 0 of this spinner, so only "Cash" lets a payment or
     * fetch go ahead.
     */
    String[] paymentMode = {"Cash", "Debit Card", "Credit Card"};
    /**
     * Operator code from the last operator selection. It stays empty until an operator is picked,
     * and procedTopay refuses to continue while it is empty.
     */
    String mOurCode = "";
    /**
     * True after service id 6 or 7 is selected, so the button fetches the bill before it can pay.
     * Ids 4 and 10 set it to false.
     */
    boolean isUtilityBIllPay = false;
    /**
     * Set only when a fetch in ValidateOperator succeeds. It is cleared on every service change
     * that sets a flow, and after a successful payment in the fetch-first flow.
     */
    boolean isUtilityBillFetched = false;
    /** The operator code and subscriber of the bill fetched last, as "code/subscriber". */
    private String mFetchedBill;
    /**
     * Sent as the mode argument of payBBPSBill. It is set from the selected service id, and ids
     * other than 4, 6, 7 and 10 leave the previous value in place.
     */
    String mMode = "";
    private Spinner mSpinnerCategary, mSpinnerOperator, mspinnerService, mSpinnerAccountType, mSpinnerPayMode;
    /**
     * Backing lists for the three cascading spinners. The adapters hold these list objects, so the
     * lists are cleared and refilled in place, except categories, which are only appended to.
     */
    private List<Category_Datum> bbpsCatagaryList = new ArrayList<>();
    private List<Operator_Datum> operatorDataArrayList = new ArrayList<>();
    private List<Service_Datum> ServiceDataArrayList = new ArrayList<>();
    private CustomNormalEditText mEdittextSubscriberID, mEdittextMobileNumber,
            mEdittextAcNumber, mEdittextAmount,
            mEditTextRelianceEnergyCycleNumber,
            mEditTextCycleNumber, mEditTextBillingUnit,
            mEdittextCity, mEditTextGasAccountNumber;
    private LinearLayout mPostpaidHiddenLayout, mAmountHiddenLayout, mRelianceEnergyHiddenLayout, mMahanagarGasHiddenLayout, mMsedcHiddenLayout, mTorrentPowerHiddenLayout;
    private CustomNormalFontTextView mTxtMobile;
    PrefUtils prefs;
    private GoogleApiClient mGoogleApiClient;
    Context mContext;
    PermissionUtils permissionUtils;
    /**
     * Becomes true only through the PermissionGranted callback, and nothing here sets it back to
     * false. getLocation does nothing while it is false.
     */
    boolean isPermissionGranted;
    ArrayList<String> permissions = new ArrayList<>();
    /**
     * Copied from mLastLocation at the start of procedTopay and joined into the "lat,lng" string
     * sent with the payment.
     */
    double latitude, longitude;
    /**
     * Assigned only in getLocation's success listener, and only with a non-null location, just
     * before procedTopay reads it.
     */
    private Location mLastLocation;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates without attaching to the container, as a Fragment must; the views are bound
        // afterwards in onViewCreated.
        return inflater.inflate(R.layout.layout_bbps_bill_pay, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView because the view tree is complete at
        // this point, so every findViewById below can find its view.
        bindViews(view);
    }

    private void bindViews(final View view) {
        // Every later adapter and toast, including those in network callbacks, uses this captured
        // context.
        mContext = getContext();
        mSpinnerCategary = (Spinner) view.findViewById(R.id.spinnerCategary);
        mSpinnerOperator = (Spinner) view.findViewById(R.id.spinnerOperator);
        mspinnerService = (Spinner) view.findViewById(R.id.spinnerService);
        mEdittextSubscriberID = (CustomNormalEditText) view.findViewById(R.id.edittextSubscriberID);
        mTxtMobile = (CustomNormalFontTextView) view.findViewById(R.id.txtMobile);
        mEdittextMobileNumber = (CustomNormalEditText) view.findViewById(R.id.edittextMobileNumber);
        mPostpaidHiddenLayout = (LinearLayout) view.findViewById(R.id.postpaidHiddenLayout);
        mEdittextAcNumber = (CustomNormalEditText) view.findViewById(R.id.EdittextAcNumber);
        mSpinnerAccountType = (Spinner) view.findViewById(R.id.spinnerAccountType);
        mAmountHiddenLayout = (LinearLayout) view.findViewById(R.id.amountHiddenLayout);
        mEdittextAmount = (CustomNormalEditText) view.findViewById(R.id.EdittextAmount);
        mBtnRecharge = (CustomNormalButton) view.findViewById(R.id.btnRecharge);
        mRelianceEnergyHiddenLayout = (LinearLayout) view.findViewById(R.id.relianceEnergyHiddenLayout);
        mEditTextRelianceEnergyCycleNumber = (CustomNormalEditText) view.findViewById(R.id.editTextRelianceEnergyCycleNumber);
        mMahanagarGasHiddenLayout = (LinearLayout) view.findViewById(R.id.mahanagarGasHiddenLayout);
        mEditTextGasAccountNumber = (CustomNormalEditText) view.findViewById(R.id.editTextGasAccountNumber);
        mSpinnerPayMode = (Spinner) view.findViewById(R.id.spinnerPayMode);
        mMsedcHiddenLayout = (LinearLayout) view.findViewById(R.id.msedcHiddenLayout);
        mEditTextCycleNumber = (CustomNormalEditText) view.findViewById(R.id.editTextCycleNumber);
        mEditTextBillingUnit = (CustomNormalEditText) view.findViewById(R.id.editTextBillingUnit);
        mTorrentPowerHiddenLayout = (LinearLayout) view.findViewById(R.id.torrentPowerHiddenLayout);
        mEdittextCity = (CustomNormalEditText) view.findViewById(R.id.edittextCity);
        // Starts the asynchronous category request and registers the category and service
        // listeners. The category adapter is set later, when the response arrives, while the two
        // static spinners below are filled at once.
        callCatagary();
        ArrayAdapter clientAdapter = new ArrayAdapter(mContext, R.layout.bbps_simple_spiner_item, android.R.id.text1, acType);
        clientAdapter.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerAccountType.setAdapter(clientAdapter);

        ArrayAdapter payModeAdapter = new ArrayAdapter(mContext, R.layout.bbps_simple_spiner_item, android.R.id.text1, paymentMode);
        payModeAdapter.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerPayMode.setAdapter(payModeAdapter);
        mBtnRecharge.setOnClickListener(this);

        // Only the PermissionGranted callback changes state here. Partial grant, denial and
        // never-ask-again all leave isPermissionGranted unchanged, so a button press then ends in
        // getLocation without any message.
        permissionUtils = new PermissionUtils(getContext(), new PermissionUtils.PermissionResultCallback() {
            @Override
            public void PermissionGranted(final int request_code) {
                isPermissionGranted = true;
            }

            @Override
            public void PartialPermissionGranted(final int request_code, final ArrayList<String> granted_permissions) {

            }

            @Override
            public void PermissionDenied(final int request_code) {

            }

            @Override
            public void NeverAskAgain(final int request_code) {

            }
        });

        // Both location permissions are requested together by onClick through
        // permissionUtils.check_permission with request code 1.
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // When Play Services is missing, no API client is built. checkPlayServices has then
        // already shown a resolution dialog or finished the host activity.
        if (checkPlayServices()) {
            buildGoogleApiClient();
        }
    }

    /**
     * Requests the category list for the stored username and installs the selection listeners that
     * drive the rest of the chain: category, then services, then operators.
     */
    private void callCatagary() {
        ApplicationConstant.hideKeypad(getActivity());
        // The dialog is dismissed in both the response and the failure callback, so a failed
        // request does not leave it showing.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();
        ServiceCallApi apiService = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<BBPSCategory> fundCall = apiService.getBBPSCatagary(prefs.getFromPrefs(mContext, "username", ""));
        fundCall.enqueue(new Callback<BBPSCategory>() {
            @Override
            public void onResponse(Call<BBPSCategory> call, Response<BBPSCategory> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                BBPSCategory bbpsCategory = response.body();
                // The short-circuit || keeps getStatus from being called on a null body. A null
                // body falls through to the toast in the inner else. A non-null body whose status
                // is not "Success" is skipped without any message, and so is a "Success" reply
                // with empty data.
                if (bbpsCategory == null || bbpsCategory.getStatus().equals("Success")) {
                    if (bbpsCategory != null) {
                        if (bbpsCategory != null) {
                            if (bbpsCategory.getData().size() > 0) {
                                // Appended without clearing, so the spinner lists every category
                                // received so far. Each entry is shown through its toString, as
                                // ArrayAdapter does by default.
                                bbpsCatagaryList.addAll(bbpsCategory.getData());
                                ArrayAdapter clientAdapter1 = new ArrayAdapter<>(mContext, R.layout.bbps_simple_spiner_item, bbpsCatagaryList);
                                clientAdapter1.setDropDownViewResource(R.layout.simple_spiner_item);
                                mSpinnerCategary.setAdapter(clientAdapter1);
                            }
                        } else {
                            Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BBPSCategory> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });

        // Registered right away, before the asynchronous response sets the adapter. Each selection
        // then hides the amount field and reloads services for the chosen category id.
        mSpinnerCategary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Category_Datum category_datum = (Category_Datum) parent.getItemAtPosition(position);
                mAmountHiddenLayout.setVisibility(View.GONE);
                callService(category_datum.getId());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each service choice reloads the operators and sets the payment flow. Ids 6 and 7 start
        // the fetch-first flow; ids 4 and 10 take the amount straight from the user.
        mspinnerService.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Service_Datum service_datum = (Service_Datum) parent.getItemAtPosition(position);
                mAmountHiddenLayout.setVisibility(View.GONE);
                // The operator request is asynchronous, so the flow fields below are set before
                // its response arrives. Its listener then sets mOurCode afterwards.
                callOperatorService(service_datum.getId());
                // In the fetch-first flow, the amount layout stays hidden until ValidateOperator
                // succeeds and fills in the price.
                if (service_datum.getId() == 6) {
                    mBtnRecharge.setText("Fetch Bill");
                    isUtilityBIllPay = true;
                    isUtilityBillFetched = false;
                    mMode = "Electricity";
                } else if (service_datum.getId() == 7) {
                    mBtnRecharge.setText("Fetch Bill");
                    isUtilityBIllPay = true;
                    isUtilityBillFetched = false;
                    mMode = "Gas";
                }else if (service_datum.getId() == 10) {
                    mBtnRecharge.setText("Pay Bill");
                    isUtilityBIllPay = false;
                    isUtilityBillFetched = false;
                    mMode = "Landline";
                    mEdittextAmount.setFocusableInTouchMode(true);
                    mAmountHiddenLayout.setVisibility(View.VISIBLE);
                } else if (service_datum.getId() == 4) {
                    mBtnRecharge.setText("Pay Bill");
                    isUtilityBIllPay = false;
                    isUtilityBillFetched = false;
                    mMode = "Postpaid";
                    mEdittextAmount.setFocusableInTouchMode(true);
                    mAmountHiddenLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the services for a category into mspinnerService. A null body shows a toast, an empty
     * list keeps the previous services, and a network failure is ignored.
     */
    private void callService(Integer categoryId) {
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<BBPSService> userDataCall = service.getBBPSService(categoryId);
        userDataCall.enqueue(new Callback<BBPSService>() {
            public void onResponse(Call<BBPSService> call, Response<BBPSService> response) {
                BBPSService bbpsService = response.body();
                if (bbpsService != null) {
                    if (bbpsService != null) {
                        if (bbpsService.getData().size() > 0) {
                            // Clearing first ensures the adapter, which holds this same list
                            // object, shows only the current category's services.
                            ServiceDataArrayList.clear();
                            ServiceDataArrayList.addAll(bbpsService.getData());
                            ArrayAdapter clientAdapter1 = new ArrayAdapter<>(mContext, R.layout.bbps_simple_spiner_item, ServiceDataArrayList);
                            clientAdapter1.setDropDownViewResource(R.layout.simple_spiner_item);
                            mspinnerService.setAdapter(clientAdapter1);
                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            public void onFailure(Call<BBPSService> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the operators for a service. It also checks that getData is not null before sizing it,
     * and leaves the old operators in place when the result is empty.
     */
    private void callOperatorService(Integer serviceId) {
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<BBPSOperator> userDataCall = service.getBBPSOperatorURL(serviceId);
        userDataCall.enqueue(new Callback<BBPSOperator>() {
            public void onResponse(Call<BBPSOperator> call, Response<BBPSOperator> response) {
                BBPSOperator bbpsOperator = response.body();
                if (bbpsOperator != null) {
                    if (bbpsOperator != null) {
                        if (bbpsOperator.getData() != null && bbpsOperator.getData().size() > 0) {
                            // Cleared in place for the same reason as the service list: the new
                            // adapter and any earlier one share this list object.
                            operatorDataArrayList.clear();
                            operatorDataArrayList.addAll(bbpsOperator.getData());
                            ArrayAdapter clientAdapter1 = new ArrayAdapter<>(mContext, R.layout.bbps_simple_spiner_item, operatorDataArrayList);
                            clientAdapter1.setDropDownViewResource(R.layout.simple_spiner_item);
                            mSpinnerOperator.setAdapter(clientAdapter1);
                        }
                    } else {
                        Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "an error occured", Toast.LENGTH_LONG).show();
                }
            }

            public void onFailure(Call<BBPSOperator> call, Throwable t) {
            }
        });

        // Registered again on every call; each registration replaces the previous listener, so
        // only one is ever active. It forwards the selected operator's code to setExternalFields.
        mSpinnerOperator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Operator_Datum operator_datum = (Operator_Datum) parent.getItemAtPosition(position);
                setExternalFields(operator_datum.getOurCode());
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stores the operator code and shows the one extra input group for it. For example, "EM" shows
     * mMsedcHiddenLayout after all five groups are hidden. Any other code is still stored, with
     * every group left hidden. A null value would throw, because Java's switch on a String calls
     * its hashCode.
     */
    private void setExternalFields(String value) {
        mOurCode = value;
        setViisiblityGone();
        switch (value) {
            case "EM":
                mMsedcHiddenLayout.setVisibility(View.VISIBLE);
                break;
            case "ET":
                mTorrentPowerHiddenLayout.setVisibility(View.VISIBLE);
                break;
            case "LB":
                mPostpaidHiddenLayout.setVisibility(View.VISIBLE);
                break;
            case "ER":
                mRelianceEnergyHiddenLayout.setVisibility(View.VISIBLE);
                break;
            case "GM":
                mMahanagarGasHiddenLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides all five operator-specific groups. It is called before showing one in
     * setExternalFields and after a successful payment.
     */
    private void setViisiblityGone() {
        mMsedcHiddenLayout.setVisibility(View.GONE);
        mTorrentPowerHiddenLayout.setVisibility(View.GONE);
        mPostpaidHiddenLayout.setVisibility(View.GONE);
        mRelianceEnergyHiddenLayout.setVisibility(View.GONE);
        mMahanagarGasHiddenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the button with id btnRecharge is handled; other views are ignored.
        switch (v.getId()) {
            case R.id.btnRecharge:
                // The permission request finishes asynchronously through
                // onRequestPermissionsResult. getLocation, called next, reads isPermissionGranted
                // as it stands at that moment.
                permissionUtils.check_permission(permissions, "Need GPS permission for getting your location", 1);
                getLocation();
                break;
        }
    }

    /**
     * Runs whenever getLocation obtains a non-null location. That includes the button press,
     * onConnected, a successful settings check and an accepted settings dialog, so this path can
     * start without a press.
     */
    private void procedTopay() {
        latitude = mLastLocation.getLatitude();
        longitude = mLastLocation.getLongitude();
        // Example: latitude 28.61 and longitude 77.2 give "28.61,77.2", which is sent as the
        // gpsLocation argument.
        String gpsLocation = latitude + "," + longitude;
        ApplicationConstant.hideKeypad(getActivity());
        // TextUtils.isEmpty covers both null and "", so no operator selection means a toast and
        // nothing else.
        if (TextUtils.isEmpty(mOurCode) || mOurCode.equals("")) {
            Toast.makeText(mContext, "Please try again letter", Toast.LENGTH_SHORT).show();
        } else {
            if (validateField(mOurCode)) {
                //Recharge
                if (isUtilityBIllPay) {
                    //If Utility Electricity/Gas service do this
                    if (!isUtilityBillFetched || !(mOurCode + "/" + mEdittextSubscriberID.getText().toString().trim()).equals(mFetchedBill)) {
                        // Fetches again when no bill has been fetched, or when the operator or
                        // subscriber changed since the last fetch. For example, a fetch stored
                        // "ER/12345", then the subscriber is edited to 12346, so "ER/12346" does
                        // not match and the bill is fetched instead of paid.
                        proceedToFetchBill(mOurCode);
                    } else {
                        // The extras are chosen per operator code, and their order matches what
                        // proceedToFetchBill sent: "EM" sends the billing unit first and then the
                        // cycle. Codes without a case send all three extras as empty strings.
                        String extra1 = "", extra2 = "", extra3 = "";
                        if (mOurCode.equals("ER")) {
                            extra1 = mEditTextRelianceEnergyCycleNumber.getText().toString().trim();
                        } else if (mOurCode.equals("EM")) {
                            extra1 = mEditTextBillingUnit.getText().toString().trim();
                            extra2 = mEditTextCycleNumber.getText().toString().trim();
                        } else if (mOurCode.equals("ET")) {
                            extra1 = mEdittextCity.getText().toString().trim();
                        } else if (mOurCode.equals("GM")) {
                            extra1 = mEditTextGasAccountNumber.getText().toString().trim();
                        }
                        // The amount here is the price ValidateOperator wrote into
                        // mEdittextAmount, which was locked against touch editing.
                        doBBPSRecharge(mEdittextSubscriberID.getText().toString().trim(), mEdittextAmount.getText().toString().trim(), mMode, extra1, extra2, extra3, mEdittextMobileNumber.getText().toString().trim(), mOurCode, gpsLocation);
                    }
                } else {
                    //If Telecom Postpaid service do this
                    if (!validateField(mOurCode)) {

                    } else {
                        // Operator code "LB" needs an account number as well as an amount. Each
                        // check stops at the first empty field and focuses it.
                        if (mOurCode.equals("LB")) {
                            //For LandLine
                            if (TextUtils.isEmpty(mEdittextAcNumber.getText().toString().trim())) {
                                mEdittextAcNumber.setError("Enter account Number");
                                mEdittextAcNumber.requestFocus();
                            } else if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                                mEdittextAmount.setError("Enter Amount");
                                mEdittextAmount.requestFocus();
                            } else {
                                String extra1 = mEdittextAcNumber.getText().toString().trim();
                                // The selected spinner item is one of the acType strings, "LLI" or
                                // "LLC".
                                String extra2 = mSpinnerAccountType.getSelectedItem().toString().trim();
                                String extra3 = "";
                                doBBPSRecharge(mEdittextSubscriberID.getText().toString().trim(), mEdittextAmount.getText().toString().trim(), mMode, extra1, extra2, extra3, mEdittextMobileNumber.getText().toString().trim(), mOurCode, gpsLocation);
                            }
                        } else {
                            // Other direct-pay codes need only an amount, and send all extras as
                            // empty strings.
                            if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
                                mEdittextAmount.setError("Enter Amount");
                                mEdittextAmount.requestFocus();
                            } else {
                                String extra1 = "";
                                String extra2 = "";
                                String extra3 = "";
                                doBBPSRecharge(mEdittextSubscriberID.getText().toString().trim(), mEdittextAmount.getText().toString().trim(), mMode, extra1, extra2, extra3, mEdittextMobileNumber.getText().toString().trim(), mOurCode, gpsLocation);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless permission was granted through permissionUtils. It asks for the cached
     * last location, which can be null when the device has no recent fix; that case only shows a
     * toast.
     */
    private void getLocation() {
        if (isPermissionGranted) {
            try {
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                // Registering the listener with the Activity ties it to that activity's lifecycle,
                // as the Tasks API does for this overload.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            mLastLocation = location;
                            procedTopay();
                        } else {
                            Toast.makeText(mContext, "Turn on location and try again", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (SecurityException e) {
                // A SecurityException from a revoked permission is only printed, so the press ends
                // with no visible message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Submits the payment with the stored username and password, the form values, a constant "0"
     * and the location string. A response status of "0" (compared case-insensitively) shows the
     * remarks as an error. Any other status clears the form. A null body shows a generic error,
     * and a network failure only dismisses the dialog.
     */
    private void doBBPSRecharge(String subscriberID, String amount, String
            mode, String extra1, String extra2, String extra3, String mobileNumber, String ourCode, String gpsLocation) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<CheckUtilityBIll> userDataCall = service.payBBPSBill(prefs.getFromPrefs(mContext, "username", ""),
                prefs.getFromPrefs(mContext, "password", ""), subscriberID, amount, mode, extra1, extra2, extra3, mobileNumber, ourCode, "0", gpsLocation);
        userDataCall.enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(@NonNull Call<CheckUtilityBIll> call, @NonNull final Response<CheckUtilityBIll> response) {
                // The dialog is dismissed before the body is read, so it closes whether the body
                // is null or not.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CheckUtilityBIll rechargeResponse = response.body();
                if (rechargeResponse != null) {
                    if (rechargeResponse.getResponseStatus().equalsIgnoreCase("0")) {
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", rechargeResponse.getRemarks());
                    } else {
                        // Clears the inputs so the next payment starts from an empty form.
                        mEdittextSubscriberID.setText("");
                        mEdittextMobileNumber.setText("");
                        mEdittextAmount.setText("");
                        mEdittextAcNumber.setText("");
                        mEdittextCity.setText("");
                        mEditTextCycleNumber.setText("");
                        mEditTextRelianceEnergyCycleNumber.setText("");
                        mEdittextAcNumber.setText("");
                        mEditTextGasAccountNumber.setText("");
                        setViisiblityGone();
                        // Returns a fetch-first service to its fetching state. With
                        // isUtilityBillFetched false, the next press fetches again even for the
                        // same operator and subscriber.
                        if (isUtilityBIllPay) {
                            isUtilityBillFetched = false;
                            mBtnRecharge.setText("Fetch Bill");
                            mAmountHiddenLayout.setVisibility(View.GONE);
                        }
                        ApplicationConstant.DisplayMessageDialog(getActivity(), "SUCCESS", rechargeResponse.getRemarks());
                    }
                } else {
                    ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", getString(R.string.error_message));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckUtilityBIll> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Checks the one extra field each operator code needs, then calls ValidateOperator with (code,
     * subscriber, cnsmrNo, yerMon). "ER" passes ("", cycle), "EM" passes (billing unit, cycle),
     * "ET" passes ("", city), "GM" passes ("", gas account), and any other code passes two empty
     * strings.
     */
    private void proceedToFetchBill(String ourCode) {
        if (ourCode.equals("ER")) {
            if (TextUtils.isEmpty(mEditTextRelianceEnergyCycleNumber.getText().toString().trim())) {
                mEditTextRelianceEnergyCycleNumber.setError("Enter Cycle");
                mEditTextRelianceEnergyCycleNumber.requestFocus();
            } else {
                ValidateOperator(ourCode, mEdittextSubscriberID.getText().toString().trim(), "", mEditTextRelianceEnergyCycleNumber.getText().toString().trim());
            }
        } else if (ourCode.equals("EM")) {
            if (TextUtils.isEmpty(mEditTextBillingUnit.getText().toString().trim())) {
                mEditTextBillingUnit.setError("Enter Bil Unit");
                mEditTextBillingUnit.requestFocus();
            } else {
                // The error markers of fields already checked are cleared, so a stale error icon
                // does not stay after the user fixes that field.
                mEditTextBillingUnit.setError(null);
                if (TextUtils.isEmpty(mEditTextCycleNumber.getText().toString().trim())) {
                    mEditTextCycleNumber.setError("Enter Cycle");
                    mEditTextCycleNumber.requestFocus();
                } else {
                    mEditTextCycleNumber.setError(null);
                    String cylNo = mEditTextCycleNumber.getText().toString().trim();
                    // A one-digit cycle is zero-padded, so "7" becomes "07". "12" and longer
                    // values are sent unchanged.
                    if (cylNo.length() == 1) {
                        cylNo = "0" + cylNo;
                    }
                    ValidateOperator(ourCode, mEdittextSubscriberID.getText().toString().trim(), mEditTextBillingUnit.getText().toString().trim(), cylNo);
                }
            }
        } else if (ourCode.equals("ET")) {
            if (TextUtils.isEmpty(mEdittextCity.getText().toString().trim())) {
                mEdittextCity.setError("Enter Cycle");
                mEdittextCity.requestFocus();
            } else {
                mEdittextCity.setError(null);
                ValidateOperator(ourCode, mEdittextSubscriberID.getText().toString().trim(), "", mEdittextCity.getText().toString().trim());
            }
        } else if (ourCode.equals("GM")) {
            if (TextUtils.isEmpty(mEditTextGasAccountNumber.getText().toString().trim())) {
                mEditTextGasAccountNumber.setError("Enter Gas Account Number");
                mEditTextGasAccountNumber.requestFocus();
            } else {
                mEditTextGasAccountNumber.setError(null);
                ValidateOperator(ourCode, mEdittextSubscriberID.getText().toString().trim(), "", mEditTextGasAccountNumber.getText().toString().trim());
            }
        } else {
            ValidateOperator(ourCode, mEdittextSubscriberID.getText().toString().trim(), "", "");
        }
    }

    /**
     * Checks in a fixed order (subscriber, then mobile, then pay mode) and returns false at the
     * first failure. Only one field is flagged per press.
     */
    private boolean validateField(String mOurCode) {
        if (TextUtils.isEmpty(mEdittextSubscriberID.getText().toString().trim())) {
            mEdittextSubscriberID.setError("Enter Number");
            mEdittextSubscriberID.requestFocus();
            return false;
        } else {
            mEdittextSubscriberID.setError(null);
        }

        if (TextUtils.isEmpty(mEdittextMobileNumber.getText().toString().trim())) {
            mEdittextMobileNumber.setError("Enter Mobile Number");
            mEdittextMobileNumber.requestFocus();
            return false;
        } else {
            mEdittextMobileNumber.setError(null);
        }

        // Position 0 is "Cash" in paymentMode; any other choice stops here with a toast.
        if (mSpinnerPayMode.getSelectedItemPosition() == 0) {
        } else {
            Toast.makeText(mContext, "Only cash mode available", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fetches the bill for the given operator and subscriber. It relies on mContext being the host
     * Activity, because the cast to Activity would throw otherwise. A status of "0" shows the
     * remarks and keeps the amount hidden; any other status records the fetched bill and fills in
     * the amount.
     */
    private void ValidateOperator(String mOurCode, String mobile, String cnsmrNo, String yerMon) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor((Activity) mContext);
        progressDialog.show();
        ServiceCallApi service = ApiServiceGenerator.createService(ServiceCallApi.class);
        Call<CheckUtilityBIll> userDataCall = service.validateUtilityBill(prefs.getFromPrefs(mContext, "username", ""),
                prefs.getFromPrefs(mContext, "password", ""), mOurCode, mobile, cnsmrNo, yerMon);
        userDataCall.enqueue(new Callback<CheckUtilityBIll>() {
            @Override
            public void onResponse(@NonNull Call<CheckUtilityBIll> call, @NonNull final Response<CheckUtilityBIll> response) {
                CheckUtilityBIll checkUtilityBIll = response.body();
                if (checkUtilityBIll != null) {
                    if (checkUtilityBIll.getResponseStatus().equals("0")) {
                        Toast.makeText(mContext, checkUtilityBIll.getRemarks(), Toast.LENGTH_LONG).show();
                        mAmountHiddenLayout.setVisibility(View.GONE);
                    } else {
                        // The key is built from the parameters, which procedTopay took from
                        // mOurCode and the subscriber field. For example, "GM" and "9876" give
                        // "GM/9876", and procedTopay compares that key before paying.
                        isUtilityBillFetched = true;
                        mFetchedBill = mOurCode + "/" + mobile;
                        mBtnRecharge.setText("Pay Bill");
                        mAmountHiddenLayout.setVisibility(View.VISIBLE);
                        // Locks the amount against touch editing and fills it with the fetched
                        // price, so the payment sends the fetched amount.
                        mEdittextAmount.setFocusableInTouchMode(false);
                        mEdittextAmount.setText(checkUtilityBIll.getData().getPrice());
                    }
                } else {
                    Toast.makeText(mContext, "An Error Occured", Toast.LENGTH_LONG).show();
                }
                // Unlike doBBPSRecharge, this dismisses the dialog only after the response has
                // been handled.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckUtilityBIll> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable problem shows the Play
     * Services dialog. Any other problem shows a toast and finishes the host activity; both
     * failure paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(getActivity(), result, PLAY_SERVICES_REQUEST).show();
            } else {
                Toast.makeText(getContext(), "This device is not supported.", Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Connects the location client and asks the user to turn on location settings when needed.
     */
    protected synchronized void buildGoogleApiClient() {
        // Connects asynchronously; onConnected then calls getLocation.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
        // The request, with a 10000 ms interval, a 5000 ms fastest interval and high accuracy,
        // only describes the settings to check. No location updates are requested with it.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // SUCCESS goes straight to getLocation. RESOLUTION_REQUIRED shows the system
                // dialog under REQUEST_CHECK_SETTINGS, the code onActivityResult matches. An
                // IntentSender failure is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        getLocation();
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        //Location settings are not satisfied. However, we have no way to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final LocationSettingsStates states = LocationSettingsStates.fromIntent(data);
        // Only an accepted settings dialog, with REQUEST_CHECK_SETTINGS and RESULT_OK, retries
        // getLocation. A cancel or any other request code does nothing.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        getLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The client is null when checkPlayServices failed and buildGoogleApiClient never ran,
        // hence the null check.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are only logged, with no retry or message, so location then depends
        // on the fused provider alone.
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Once connected, this tries the last location. A non-null location continues straight
        // into procedTopay.
        getLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects after a suspension, which leads back to onConnected and getLocation.
        mGoogleApiClient.connect();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Forwards the permission result to permissionUtils, which invokes the callback set in
        // bindViews; that is how isPermissionGranted becomes true.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
