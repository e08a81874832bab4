package com.ralrovo.service.fristjob.appsdk.jpush;

/**
 * JPush helper: MyReceiver uses it to skip an absent push EXTRA.
 */
public class ExampleUtil {

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
