// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Starts on construction: shown, then dismissed. */
public class SplashAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, String posId, ISplashAdListener listener, SplashAdParams params) {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onAdFailed(MobAdManager.CODE_EMPTY_POS_ID, "posId is empty"));
            return;
        }
        handler.post(() -> listener.onAdShow(""));
        handler.post(listener::onAdDismissed);
    }

    /** Drops any event not yet reported. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
