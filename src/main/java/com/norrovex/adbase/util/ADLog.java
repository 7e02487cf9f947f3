/*
 * Static shortcuts that write to the Android log at verbose, debug, warning or error level, all
 * under the fixed tag ADLog.
 */
package com.norrovex.adbase.util;

import android.util.Log;

public class ADLog {

    private static final String TAG = "ADLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
