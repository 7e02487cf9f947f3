/*
 * Receives click, show and error events for a native ad drawn by the dialog banner path. It takes
 * the ad slot, callback, loader and size from the DialogNativeAdLoadListener that created it. A
 * click is logged. An error is reported and destroys the loader's shared native ad. A show is only
 * logged, because success was already reported when the view was attached.
 */
package com.norrovex.ad.oppo;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.util.ADLog;

public class DialogNativeInteractListener implements INativeAdvanceInteractListener {

    public final DialogNativeAdLoadListener listener;

    public DialogNativeInteractListener(DialogNativeAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick() {
        if (null != listener.callback) {
            listener.callback.printLog(LogEntry.newInstance(LogKey.CLICK_AD,
                    listener.loader.getADVendorType().getVendor())
                    .setPosId(listener.posId));
        }
        ADLog.d("show dialog OPPO onClick() id = " + listener.posId
                + ", width = " + listener.width
                + ", height = " + listener.height);
    }

    @Override
    public void onError(int code, String msg) {
        if (null != listener.callback) {
            listener.callback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                    listener.loader.getADVendorType().getVendor())
                    .setPosId(listener.posId)
                    .setCode(code)
                    .setMsg(msg));
            listener.callback.onError(code, msg);
        }
        // After destroying the ad, the shared field is set to null, so later loads and the close
        // handler in createAdView find nothing to release a second time.
        if (null != listener.loader.mNativeAdvanceAd) {
            listener.loader.mNativeAdvanceAd.destroyAd();
            listener.loader.mNativeAdvanceAd = null;
        }
        ADLog.e("show dialog OPPO onError() id = " + listener.posId + ", code = " + code + ", msg = " + msg);
    }

    @Override
    public void onShow() {
        ADLog.d("show dialog OPPO onShow() id = " + listener.posId
                + ", width = " + listener.width
                + ", height = " + listener.height);
    }
}
