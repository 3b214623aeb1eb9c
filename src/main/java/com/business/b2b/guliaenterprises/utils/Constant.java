/*
 * Static helpers that turn a Date into a Calendar, format single fields of a Calendar, and show a
 * short Snackbar on a view. Each formatter builds a new SimpleDateFormat with Locale.US, so month
 * and day names come out in English whatever the device language, and no formatter is shared
 * between threads.
 */
package com.business.b2b.guliaenterprises.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar helpers of the bus journey date, and the screen's error message.
 */
public class Constant {

    /**
     * The returned Calendar uses the device's default time zone and locale.
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats the Calendar's instant in the default time zone, not in a zone set on the Calendar
     * itself.
     */
    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /** The year, as "2026". */
    public static String getYearFromCalender(Calendar calendar) {
        return format(calendar, "yyyy");
    }

    /** The month's number, as "03". */
    public static String getShortMonthrFromCalender(Calendar calendar) {
        return format(calendar, "MM");
    }

    /** The month's name, as "March". */
    public static String getLongMonthrFromCalender(Calendar calendar) {
        return format(calendar, "MMMM");
    }

    /** The day of the week, as "Monday". */
    public static String getWeekDays(Calendar calendar) {
        return format(calendar, "EEEE");
    }

    /** The day of the month, as "07". */
    public static String getDateFromCalender(Calendar calendar) {
        return format(calendar, "dd");
    }

    public static void setErrorMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }
}
