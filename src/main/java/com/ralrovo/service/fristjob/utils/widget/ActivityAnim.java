/*
 * Opens a screen, opens one for a result, or closes the current one, each followed by a
 * fade-in/fade-out transition. The map overload builds the Intent and hands it to the Intent
 * overload.
 */
package com.ralrovo.service.fristjob.utils.widget;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * Starts and ends screens with a fade. The map form puts each entry as a String extra.
 */
public class ActivityAnim {

    public static void intentActivity(Activity activity, Class<?> cls, Map<String, String> extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                // Each map entry becomes a String extra under its own key; a null map adds no
                // extras.
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intentActivity(activity, intent);
    }

    public static void intentActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The transition is overridden right after startActivity so it applies to this launch; the
        // two methods below keep the same order.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void endActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
