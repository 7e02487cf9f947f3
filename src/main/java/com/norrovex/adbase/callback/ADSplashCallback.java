/*
 * Splash-ad outcome: success, or an error code and message, plus event logs.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.LogEntry;

public interface ADSplashCallback {

    void onSuccess();

    void onError(int code, String msg);

    void printLog(LogEntry entry);
}
