/*
 * Wraps one private SharedPreferences file with typed setters and getters; each call looks the
 * file up by name, so any Context of the app reads and writes the same values.
 */
package com.ralrovo.service.fristjob.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and login state, kept in one SharedPreferences file.
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "fristjob";

    /**
     * Android caches the SharedPreferences instance per name within a process, so looking it up on
     * every call is cheap.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background, and a get straight after already sees the new
        // value in memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key stored with another type, such as a String, makes getInt throw ClassCastException
        // rather than return defValue.
        return sp(context).getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
