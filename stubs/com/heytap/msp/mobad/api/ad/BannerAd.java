// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Loads a plain placeholder view; onAdShow follows once that view is attached to a window. */
public class BannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private IBannerAdListener listener;
    private View adView;

    public BannerAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onAdFailed(MobAdManager.CODE_EMPTY_POS_ID, "posId is empty"));
            return;
        }
        handler.post(() -> {
            // A plain placeholder that shows: a grey strip with the word "Ad".
            TextView placeholder = new TextView(context);
            placeholder.setText("Ad");
            placeholder.setBackgroundColor(0xFFCFD8DC);
            adView = placeholder;
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    handler.post(() -> listener.onAdShow());
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
            listener.onAdReady();
        });
    }

    public View getAdView() {
        return adView;
    }

    /** Drops the view and any event not yet reported. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
        adView = null;
    }
}
