// Stand-in for the xtom frame library (a private base framework, not served): its logger.
package xtom.frame.util;

import android.util.Log;

public class XtomLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
