/*
 * Writes verbose and error messages to Android's log under one fixed tag.
 */
package com.norrovex.union.utils;

import android.util.Log;

public class UnionLog {

    private static final String TAG = "UnionLog";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
