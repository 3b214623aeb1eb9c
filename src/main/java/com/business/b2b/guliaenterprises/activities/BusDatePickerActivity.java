/*
 * Full-screen date picker that returns the chosen day to the activity that started it. The
 * calendar allows days from today to one year ahead, with today preselected. On OK it breaks the
 * selected date into year, month, weekday and day strings through Constant helpers, and also
 * builds a combined search date and a dd/MM/yy string. All of these go back as extras with
 * RESULT_OK. Leaving through the toolbar's back arrow sets no result, so the caller gets Android's
 * default cancelled result.
 */
package com.business.b2b.guliaenterprises.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.FontCache;
import com.business.b2b.guliaenterprises.utils.Constant;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BusDatePickerActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private CalendarPickerView mCalendar_view;
    private Button mButtonOkay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_date_picker);
        bindview();
    }

    private void bindview() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mButtonOkay = (Button) findViewById(R.id.buttonOkay);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setTitle(getString(R.string.selectdate));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusDatePickerActivity.this.finish();
            }
        });

        final CalendarPickerView cal = (CalendarPickerView) findViewById(R.id.calendar_view);

        // The default day view adapter and the Roboto typeface loaded through FontCache set how
        // each day cell looks, and the divider is set to a transparent drawable.
        cal.setCustomDayView(new DefaultDayViewAdapter());

        Typeface face = FontCache.getTypeface("Roboto-Regular.ttf", this);
        cal.setTypeface(face);
        cal.setDivider(ContextCompat.getDrawable(this, R.color.transparent));

        // Selectable range: today up to one year ahead
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Date todays = new Date();
        cal.init(todays, nextYear.getTime())
                .withSelectedDate(todays);

        mButtonOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date is always selected here, because init preselects today and the picker
                // keeps one selected day.
                java.util.Calendar selectedDate = Constant.toCalendar(cal.getSelectedDate());

                String year = Constant.getYearFromCalender(selectedDate);

                String shortMonth = Constant.getShortMonthrFromCalender(selectedDate);

                String longMonth = Constant.getLongMonthrFromCalender(selectedDate);

                String weekdays = Constant.getWeekDays(selectedDate);

                String shortDate = Constant.getDateFromCalender(selectedDate);

                // The search date is the year, short month and day strings joined by hyphens, so
                // its exact form depends on what those Constant helpers return.
                String searchDate = year + "-" + shortMonth + "-" + shortDate;

                // The pattern gives a two-digit day, a two-digit month and a two-digit year
                // separated by slashes, formatted with the device's default locale and time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                String dateInRequiredFormat = sdf.format(selectedDate.getTime());

                // The extra keys are what the calling activity must read in onActivityResult; note
                // that the weekday string is sent under the key "longDay".
                Intent data = new Intent();
                data.putExtra("year", year);
                data.putExtra("shortMonth", shortMonth);
                data.putExtra("longMonth", longMonth);
                data.putExtra("longDay", weekdays);
                data.putExtra("shortDate", shortDate);
                data.putExtra("searchDate", searchDate);
                data.putExtra("dateInRequiredFormat", dateInRequiredFormat);
                setResult(Activity.RESULT_OK, data);
                BusDatePickerActivity.this.finish();
            }
        });
    }


}
