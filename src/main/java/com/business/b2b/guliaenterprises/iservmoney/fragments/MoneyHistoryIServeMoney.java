/*
 * Lists money transfer history for a date range picked in two date fields. On creation both fields
 * are set to today in MM/dd/yyyy and one request is sent for that single day. Choosing a from-date
 * only updates its field and hides the list; choosing a to-date updates its field and sends a new
 * request. The request always reads the two field texts, so the calendars matter only through the
 * labels they produce. Each successful reply is reversed and shown through a new adapter.
 */
package com.business.b2b.guliaenterprises.iservmoney.fragments;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGeneratorMoneyTransfer;
import com.business.b2b.guliaenterprises.helper.CustomProgressDialog;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.iservmoney.adapter.IServeMoneyHistoryRecyclerAdapter;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history.MoneyReportIServeData;
import com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.history.MoneyReportIServeMoney;
import com.business.b2b.guliaenterprises.iservmoney.utils.ServiceCallApiIServeMoney;
import com.business.b2b.guliaenterprises.moneytransfer_spaisa.pojo.login.history.TransDetail;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;
import com.business.b2b.guliaenterprises.utils.SimpleDividerItemDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyHistoryIServeMoney extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the moment the activity was created; every picker opens on this date and uses it as
     * the latest selectable day.
     */
    Calendar myCalendar = Calendar.getInstance();
    private EditText mFromDate;
    private EditText mToDate;
    private RecyclerView mMy_recycler_view;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;
    private LinearLayoutManager mLayoutManager;
    /**
     * Start at the creation time; the pickers change only year, month and day, and the time of day
     * is dropped by the label format.
     */
    Calendar myFromCalender = Calendar.getInstance();
    Calendar myToCalender = Calendar.getInstance();
    IServeMoneyHistoryRecyclerAdapter iServeMoneyHistoryRecyclerAdapter;
    /**
     * Stores the chosen start date and relabels the field without fetching, hiding the list so
     * results for the old range are not left on screen.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogStartDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myFromCalender.set(Calendar.YEAR, year);
            // The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored without
            // an offset.
            myFromCalender.set(Calendar.MONTH, monthOfYear);
            myFromCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            mMy_recycler_view.setVisibility(View.GONE);
            updateLabel(mFromDate, myFromCalender);

        }

    };


    /**
     * Stores the chosen end date and then triggers the fetch, so a new range takes effect only
     * once the to-date has been picked.
     */
    DatePickerDialog.OnDateSetListener myDatePickerDialogEndDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            myToCalender.set(Calendar.YEAR, year);
            myToCalender.set(Calendar.MONTH, monthOfYear);
            myToCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel(mToDate, myToCalender);
            // Sends whatever text both fields hold, so a from-date chosen earlier is included in
            // this request.
            getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
        }

    };

    Context mContext;
    PrefUtils prefs;
    ServiceCallApiIServeMoney service;
    private List<TransDetail> transDetails = new ArrayList<>();
    private boolean isViewShown = false;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_history_spaisa);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This toolbar is not installed as the action bar, so back navigation is handled by the
        // click listener below instead of the options menu.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Money History");

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MoneyHistoryIServeMoney.this.finish();
                }
            });
        }
        mFromDate = (EditText) findViewById(R.id.fromDate);
        mToDate = (EditText) findViewById(R.id.toDate);
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mMy_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);

        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mMy_recycler_view.setLayoutManager(mLayoutManager);
        mMy_recycler_view.addItemDecoration(new SimpleDividerItemDecoration(this));
        // Both fields start at today, so the first request below covers only the current day.
        updateLabel(mFromDate, myCalendar);
        updateLabel(mToDate, myCalendar);
        mFromDate.setVisibility(View.VISIBLE);
        mToDate.setVisibility(View.VISIBLE);
        getMoneyHistory(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
    }

    /**
     * Builds a new service on every call and sends the stored username, password and
     * ISERVEUSERNAME with the two date strings; the progress dialog is dismissed first in both
     * callbacks.
     */
    private void getMoneyHistory(String mFromDateString, String mToDateString) {
        ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        ApiServiceGeneratorMoneyTransfer apiServiceGeneratorMoneyTransfer = new ApiServiceGeneratorMoneyTransfer("https://wallet.example/api/");
        service = apiServiceGeneratorMoneyTransfer.createService(ServiceCallApiIServeMoney.class);
        service.getyesbankMoneyHistory(prefs.getFromPrefs(mContext, "username", ""), prefs.getFromPrefs(mContext, "password", ""),
                prefs.getFromPrefs(mContext, "ISERVEUSERNAME", ""), mFromDateString, mToDateString).enqueue(new Callback<MoneyReportIServeMoney>() {
            public void onResponse(Call<MoneyReportIServeMoney> call, Response<MoneyReportIServeMoney> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response != null) {
                    // The inline progress bar is hidden as soon as any response arrives, whatever
                    // it contains.
                    mRegistrationProgressBar.setVisibility(View.GONE);
                    MoneyReportIServeMoney moneyReport = response.body();
                    if (moneyReport != null) {
                        // Any status other than "Success" shows the server's remarks in a dialog
                        // and leaves the list unchanged.
                        if (moneyReport.getStatus().equals("Success")) {
                            if (moneyReport.getData().size() > 0) {
                                mEmpty_view.setVisibility(View.GONE);
                                mMy_recycler_view.setVisibility(View.VISIBLE);
                                List<MoneyReportIServeData> mData = moneyReport.getData();
                                // Reverses the returned list in place, so entries received as A,
                                // B, C are displayed C, B, A.
                                Collections.reverse(mData);
                                // A new adapter per reply replaces the previous one instead of
                                // updating its data.
                                iServeMoneyHistoryRecyclerAdapter = new IServeMoneyHistoryRecyclerAdapter(mContext, mData, MoneyHistoryIServeMoney.this);
                                mMy_recycler_view.setAdapter(iServeMoneyHistoryRecyclerAdapter);
                            } else {
                                // An empty successful reply shows the empty view instead of a
                                // list.
                                mEmpty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyHistoryIServeMoney.this, "Failed", moneyReport.getRemarks());
                        }
                    } else {
                        // Retrofit gives a null body for non-2xx replies or an empty body, and
                        // that case only gets a generic toast.
                        Toast.makeText(MoneyHistoryIServeMoney.this, "an error occured", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MoneyHistoryIServeMoney.this, "an error occured", Toast.LENGTH_LONG).show();
                }
            }


            // Connection or conversion errors hide the progress bar and toast the exception
            // message.
            public void onFailure(Call<MoneyReportIServeMoney> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mRegistrationProgressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Formats with Locale.US so digits and separators stay fixed whatever the device locale; month
     * and day are zero-padded, so the third month's seventh day starts the text as 03/07 followed
     * by the four-digit year.
     */
    private void updateLabel(EditText mDate, Calendar myCalendar) {

        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        mDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * The annotation lets the HONEYCOMB-guarded setMaxDate calls pass lint on older minimum SDK
     * levels.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fromDate:

                // Opens on the creation date rather than the date currently shown in the field.
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(myDatePickerDialogStartDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show(MoneyHistoryIServeMoney.this.getFragmentManager(), "Datepickerdialog");
                datePickerDialog.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    datePickerDialog.setMaxDate(myCalendar);
                break;

            case R.id.toDate:
                // Same setup as the from-date picker, but its listener sends the history request
                // once a date is chosen.
                com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePickerDialog2 = DatePickerDialog.newInstance(myDatePickerDialogEndDate, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog2.show(MoneyHistoryIServeMoney.this.getFragmentManager(), "Datepickerdialog");
                datePickerDialog2.setAccentColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    datePickerDialog2.setMaxDate(myCalendar);
                break;

        }
    }
}
