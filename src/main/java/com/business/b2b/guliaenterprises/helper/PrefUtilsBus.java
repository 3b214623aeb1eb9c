/*
 * Static access to a private preferences file kept apart from the default one, so its keys never
 * collide with those used through PrefUtils.
 */
package com.business.b2b.guliaenterprises.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the bus search's choices (source, destination and journey date) between visits.
 */
public class PrefUtilsBus {

    private static final String PREFS_NAME = "bus_search";

    /**
     * Keeps nothing; every method is static and takes its own Context.
     */
    public PrefUtilsBus(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * No method here stores a long. A key written through saveString holds a String, and reading
     * it with getLong throws ClassCastException.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }
}
