// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {

    /** The code each ad answers onAdFailed with when it is given an empty posId. */
    public static final int CODE_EMPTY_POS_ID = 10001;

    private static final MobAdManager INSTANCE = new MobAdManager();

    private String appId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        this.appId = appId;
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    /** The app id the SDK was initialised with. */
    public String getAppId() {
        return appId;
    }

    public String getSdkVerName() {
        return "stand-in";
    }
}
