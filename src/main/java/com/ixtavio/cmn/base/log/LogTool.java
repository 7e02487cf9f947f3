/*
 * Static helpers that write debug messages, and errors with their stack trace, to the Android log.
 */
package com.ixtavio.cmn.base.log;

import android.util.Log;

public class LogTool {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

}
