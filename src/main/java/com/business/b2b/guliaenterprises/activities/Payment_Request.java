/*
 * Collects a deposit made into one of the upline's banks and asks the server to credit the prepaid
 * or the utility wallet with it. onCreate puts the form into the inherited frameLayout, and
 * bindViews wires the fields and starts the bank-list call. That call sets serviceCallApi, which
 * sendPaymentRequest later reuses. A tap on Submit runs the checks in onClick in a fixed order and
 * sends the request only when all of them pass; the reply is then shown in a dialog. The
 * payment-mode spinner drives the cheque fields: they are shown and sent only while Cheque is
 * selected.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.bank_details.BankData;
import com.business.b2b.guliaenterprises.pojo.bank_details.BankDetails;
import com.business.b2b.guliaenterprises.pojo.recharge_response.RechargeResponse;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the upline to top up the prepaid or the utility wallet, against a deposit into one of its banks.
 */
public class Payment_Request extends MainActivity implements View.OnClickListener {

    /**
     * mSpinnerBank holds BankData items once the bank list arrives; until then it has no adapter,
     * so its selected item is null.
     */
    private Spinner mSpinnerBank, mSpinnerPaymentMode;
    private EditText mEdAmount, mEdRefNo, mEdPaymentDate, mEdChequeNo, mEdChequeDate, mEdRemarks;
    private LinearLayout mChequeLayout;
    private RadioButton mRbPrepaid;
    /**
     * Created in callBankList and reused by sendPaymentRequest. Submit can only get that far after
     * the bank list has loaded, so it is set by then.
     */
    ServiceCallApi serviceCallApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the form to frameLayout, a container inherited from MainActivity; bindViews must
        // come after this, because findViewById only finds the form's views once they are
        // inflated.
        getLayoutInflater().inflate(R.layout.payment_request, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mSpinnerBank = (Spinner) findViewById(R.id.spinnerBank);
        mSpinnerPaymentMode = (Spinner) findViewById(R.id.spinnerPaymentMode);
        mEdAmount = (EditText) findViewById(R.id.edAmount);
        mEdRefNo = (EditText) findViewById(R.id.edRefNo);
        mEdPaymentDate = (EditText) findViewById(R.id.edPaymentDate);
        mEdChequeNo = (EditText) findViewById(R.id.edChequeNo);
        mEdChequeDate = (EditText) findViewById(R.id.edChequeDate);
        mEdRemarks = (EditText) findViewById(R.id.edRemarks);
        mChequeLayout = (LinearLayout) findViewById(R.id.chequeLayout);
        mRbPrepaid = (RadioButton) findViewById(R.id.rbPrapaid);
        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // Payment modes come from the payment_mode string array. isCheque compares the selected
        // entry with the literal "Cheque", so that array entry must match it exactly.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.payment_mode));
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerPaymentMode.setAdapter(modeAdapter);
        mSpinnerPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner reports its first selection after the adapter is set, so the cheque
                // fields start hidden unless the first mode is Cheque.
                mChequeLayout.setVisibility(isCheque() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mEdPaymentDate.setOnClickListener(this);
        mEdChequeDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Runs last, after the listeners are in place; the bank spinner stays empty until the
        // reply arrives.
        callBankList();
    }

    private boolean isCheque() {
        // Calling equals on the literal accepts a null selection and returns false for it.
        return "Cheque".equals(mSpinnerPaymentMode.getSelectedItem());
    }

    private void callBankList() {
        serviceCallApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        serviceCallApi.getbankList(PrefUtils.getFromPrefs(this, "username", ""), PrefUtils.getFromPrefs(this, "password", ""))
                .enqueue(new Callback<BankDetails>() {
                    @Override
                    public void onResponse(Call<BankDetails> call, Response<BankDetails> response) {
                        BankDetails bankDetails = response.body();
                        // Only a body with a Data list fills the spinner. An error reply or an
                        // onFailure leaves it without items, and Submit then answers "Select
                        // Deposit Bank".
                        if (bankDetails != null && bankDetails.getData() != null) {
                            // ArrayAdapter shows each BankData by its toString.
                            ArrayAdapter<BankData> bankAdapter = new ArrayAdapter<>(Payment_Request.this,
                                    android.R.layout.simple_spinner_item, bankDetails.getData());
                            bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            mSpinnerBank.setAdapter(bankAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<BankDetails> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edPaymentDate:
            case R.id.edChequeDate:
                pickDate((EditText) view);
                break;
            case R.id.btnSubmit:
                // The checks run in this order and stop at the first that fails: bank, amount,
                // reference, payment date, then the cheque number in Cheque mode only. The amount
                // is checked only for being non-blank after trim, and the cheque date is not
                // checked.
                if (mSpinnerBank.getSelectedItem() == null) {
                    ApplicationConstant.DisplayMessageDialog(this, "Failure", "Select Deposit Bank");
                } else if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                    mEdAmount.setError("Enter amount");
                } else if (TextUtils.isEmpty(mEdRefNo.getText().toString().trim())) {
                    mEdRefNo.setError("Enter Reference Number");
                } else if (TextUtils.isEmpty(mEdPaymentDate.getText().toString().trim())) {
                    mEdPaymentDate.setError("Select Payment Date");
                } else if (isCheque() && TextUtils.isEmpty(mEdChequeNo.getText().toString().trim())) {
                    mEdChequeNo.setError("Enter Cheque Number");
                } else {
                    ApplicationConstant.hideKeypad(this);
                    sendPaymentRequest();
                }
                break;
        }
    }

    private void pickDate(final EditText field) {
        // The picker opens on today's date.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1. The text is month/day/four-digit year,
                // so monthOfYear 0 and dayOfMonth 7 give 01/07/ followed by the year.
                field.setText(String.format(Locale.US, "%02d/%02d/%04d", monthOfYear + 1, dayOfMonth, year));
                // Clears an earlier "Select Payment Date" error once a date is picked.
                field.setError(null);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    private void sendPaymentRequest() {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        String bankId = ((BankData) mSpinnerBank.getSelectedItem()).getBankId();
        // Outside Cheque mode the cheque fields are sent as empty strings, so anything typed there
        // before a mode switch is dropped.
        String chequeNo = isCheque() ? mEdChequeNo.getText().toString().trim() : "";
        String chequeDate = isCheque() ? mEdChequeDate.getText().toString().trim() : "";
        String userName = PrefUtils.getFromPrefs(this, "username", "");
        String password = PrefUtils.getFromPrefs(this, "password", "");
        String amount = mEdAmount.getText().toString().trim();
        String mode = mSpinnerPaymentMode.getSelectedItem().toString();
        String refNo = mEdRefNo.getText().toString().trim();
        String paymentDate = mEdPaymentDate.getText().toString().trim();
        String remarks = mEdRemarks.getText().toString().trim();
        // The Prepaid radio button picks the endpoint; in every other case the utility-wallet
        // request is sent with the same ten arguments.
        Call<RechargeResponse> call = mRbPrepaid.isChecked()
                ? serviceCallApi.getPaymentRequest(userName, password, bankId, amount, mode, refNo, paymentDate, chequeNo, chequeDate, remarks)
                : serviceCallApi.getPaymentRequestUtilityWallet(userName, password, bankId, amount, mode, refNo, paymentDate, chequeNo, chequeDate, remarks);
        call.enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Call<RechargeResponse> call, Response<RechargeResponse> response) {
                progressDialog.dismiss();
                RechargeResponse rechargeResponse = response.body();
                // A reply without a body only closes the progress dialog; no message is shown and
                // the form keeps its values.
                if (rechargeResponse == null) {
                    return;
                }
                // Status is compared case-insensitively. On Success the form is cleared for the
                // next request and the mode spinner goes back to position 0, while the chosen bank
                // is kept.
                if (rechargeResponse.getStatus().equalsIgnoreCase("Success")) {
                    mEdAmount.setText("");
                    mEdRefNo.setText("");
                    mEdPaymentDate.setText("");
                    mEdChequeNo.setText("");
                    mEdChequeDate.setText("");
                    mEdRemarks.setText("");
                    mSpinnerPaymentMode.setSelection(0);
                }
                // The server's status and remarks are shown whether or not the request succeeded.
                ApplicationConstant.DisplayMessageDialog(Payment_Request.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
            }

            @Override
            public void onFailure(Call<RechargeResponse> call, Throwable t) {
                // A network failure only closes the progress dialog and leaves the form filled,
                // ready to submit again.
                progressDialog.dismiss();
            }
        });
    }
}
