// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/** Ready on load; showAd plays it through: shown, complete, closed. */
public class InterstitialVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IInterstitialVideoAdListener listener;

    public InterstitialVideoAd(Context context, String posId, IInterstitialVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onAdFailed(MobAdManager.CODE_EMPTY_POS_ID, "posId is empty"));
            return;
        }
        handler.post(listener::onAdReady);
    }

    public void showAd() {
        handler.post(listener::onAdShow);
        handler.post(listener::onVideoPlayComplete);
        handler.post(listener::onAdClose);
    }

    /** Drops any event not yet reported. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }
}
