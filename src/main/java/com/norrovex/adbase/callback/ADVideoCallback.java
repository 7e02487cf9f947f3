package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.LogEntry;

public interface ADVideoCallback {

    void onSuccess(boolean rewarded);

    /**
     * Asked once the video is fetched; true keeps it from being shown.
     */
    boolean abortAD(AdParamsBuilder builder);

    void onError(int code, String msg);

    void printLog(LogEntry entry);
}
