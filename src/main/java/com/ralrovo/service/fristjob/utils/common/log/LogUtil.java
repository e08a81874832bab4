/*
 * Forwards messages to android.util.Log under the caller's tag, or under FristJob for the
 * one-argument i.
 */
package com.ralrovo.service.fristjob.utils.common.log;

import android.util.Log;

/**
 * Log helper; messages may be any object (maps are logged through toString).
 */
public class LogUtil {
    private static final String TAG = "FristJob";

    public static void i(Object msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
