/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text null, and
 * the tagless methods use the shared xsj tag.
 */
package com.lorridor.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "xsj";

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void p(Throwable throwable) {
        // Logs the throwable's stack trace under an empty message.
        Log.e(TAG, "", throwable);
    }
}
