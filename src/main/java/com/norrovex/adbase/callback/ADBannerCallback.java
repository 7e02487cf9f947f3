/*
 * Banner outcome: the shown ad with its width and height, or an error code and message, plus event
 * logs.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.LogEntry;

public interface ADBannerCallback {

    void onSuccess(ADEntry entry, int width, int height);

    void onError(int code, String msg);

    void printLog(LogEntry entry);
}
