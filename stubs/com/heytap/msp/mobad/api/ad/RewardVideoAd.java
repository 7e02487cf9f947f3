// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Ready on load; showAd plays it through: start, reward, complete, close. */
public class RewardVideoAd {

    /** When a test sets it, the next shown video opens and closes its landing page after start. */
    public static boolean landingPage;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onAdFailed(MobAdManager.CODE_EMPTY_POS_ID, "posId is empty"));
            return;
        }
        handler.post(() -> {
            ready = true;
            listener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        final long start = SystemClock.elapsedRealtime();
        handler.post(listener::onVideoPlayStart);
        if (landingPage) {
            landingPage = false;
            handler.post(listener::onLandingPageOpen);
            handler.post(listener::onLandingPageClose);
        }
        handler.post(() -> listener.onReward());
        handler.post(listener::onVideoPlayComplete);
        handler.post(() -> listener.onVideoPlayClose(SystemClock.elapsedRealtime() - start));
    }

    /** Drops any event not yet reported. */
    public void destroyAd() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
