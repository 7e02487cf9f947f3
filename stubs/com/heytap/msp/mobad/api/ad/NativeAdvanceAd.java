// Stand-in for the HeyTap mobile ads SDK (com.heytap.msp.mobad.api): no ad server; it only lets the
// app's ad code run.

package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/** Loads one valid native ad whose content is what these fields hold at load time. */
public class NativeAdvanceAd {

    /** The next loaded ad's texts and image URL: empty unless a test sets them. */
    public static String title = "";
    public static String desc = "";
    public static String clickBnText = "";
    public static String imageUrl = "";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(posId)) {
            handler.post(() -> listener.onAdFailed(MobAdManager.CODE_EMPTY_POS_ID, "posId is empty"));
            return;
        }
        final INativeAdvanceData data = new AdvanceData(title, desc, clickBnText, imageUrl);
        handler.post(() -> listener.onAdSuccess(Collections.singletonList(data)));
    }

    /** Drops any event not yet reported. */
    public void destroyAd() {
        handler.removeCallbacksAndMessages(null);
    }

    private static class AdvanceData implements INativeAdvanceData {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String title;
        private final String desc;
        private final String clickBnText;
        private final String imageUrl;
        private INativeAdvanceInteractListener interactListener;

        AdvanceData(String title, String desc, String clickBnText, String imageUrl) {
            this.title = title;
            this.desc = desc;
            this.clickBnText = clickBnText;
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean isAdValid() {
            return true;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public String getClickBnText() {
            return clickBnText;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList((INativeAdFile) () -> imageUrl);
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        /** The listener is looked up when an event is reported, so it may be set after binding. */
        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> handler.post(() -> {
                    if (null != interactListener) {
                        interactListener.onClick();
                    }
                }));
            }
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    view.removeOnAttachStateChangeListener(this);
                    handler.post(() -> {
                        if (null != interactListener) {
                            interactListener.onShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }
}
