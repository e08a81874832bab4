package com.ralrovo.service.fristjob.utils.common.log.klog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a JSON text indented, one line per log entry, after an optional head line. Text that is
 * not JSON is logged as it is.
 */
public class JsonLog {

    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            if (msg != null && msg.trim().startsWith("{")) {
                message = new JSONObject(msg).toString(4);
            } else if (msg != null && msg.trim().startsWith("[")) {
                message = new JSONArray(msg).toString(4);
            } else {
                message = String.valueOf(msg);
            }
        } catch (JSONException e) {
            message = msg;
        }
        if (headString != null && headString.length() > 0) {
            Log.d(tag, headString);
        }
        for (String line : message.split("\n")) {
            Log.d(tag, "║ " + line);
        }
    }
}
