/*
 * Sends each message to the Android debug log under the caller's tag.
 */
package com.heytap.log

import android.util.Log

class Logger {

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
