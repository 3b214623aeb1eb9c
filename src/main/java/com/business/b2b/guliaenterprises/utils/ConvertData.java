/*
 * Converts a server timestamp into an English display string. Null gives an empty string, and text
 * that does not parse comes back unchanged, so callers never see an exception; for example, a time
 * of 14:05:00 comes out as 02:05 PM.
 */
package com.business.b2b.guliaenterprises.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ConvertData {

    /** Turns the server's "yyyy-MM-dd HH:mm:ss" into "dd MMM yyyy, hh:mm a"; other text stays as it is. */
    public static String changeDateFormat(String date) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
