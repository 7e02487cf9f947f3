/*
 * Handles the result of a native ad request made for a dialog banner. On success it draws the
 * first returned ad into the given container using the loader's view helpers, attaches a
 * DialogNativeInteractListener for later events, and reports success with the requested size. On
 * failure it reports the error and destroys the native ad held in the loader's shared
 * mNativeAdvanceAd field.
 */
package com.norrovex.ad.oppo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.util.ADLog;

import java.util.List;

public class DialogNativeAdLoadListener implements INativeAdvanceLoadListener {

    /**
     * These fields are public so that DialogNativeInteractListener can read the ad slot, callback,
     * loader and size for its own reports.
     */
    public final String posId;
    public final OPPOLoaderImpl loader;
    public final ADBannerCallback callback;
    public final int width;
    public final Activity activity;
    public final ViewGroup group;
    public final int height;

    public DialogNativeAdLoadListener(OPPOLoaderImpl loader, ADBannerCallback bannerCallback,
                                      String posId, Activity target,
                                      ViewGroup container, final int width, final int height) {
        this.loader = loader;
        callback = bannerCallback;
        this.posId = posId;
        this.activity = target;
        this.group = container;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAdFailed(int code, String msg) {
        // The callback may be null; then the ad is still released and the failure logged.
        if (null != callback) {
            callback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                    loader.getADVendorType().getVendor())
                    .setPosId(posId)
                    .setCode(code)
                    .setMsg(msg));
            callback.onError(code, msg);
        }
        // The loader's field is cleared as well as destroyed, so the next load, and the close
        // handler built in createAdView, find no live native ad to release.
        if (null != loader.mNativeAdvanceAd) {
            loader.mNativeAdvanceAd.destroyAd();
            loader.mNativeAdvanceAd = null;
        }
        ADLog.e("show dialog OPPO onAdFailed() id = " + posId + ", code = " + code + ", msg = " + msg);
    }

    @Override
    public void onAdSuccess(List<INativeAdvanceData> list) {
        // Only the first item of the returned list is used; any others are ignored.
        final INativeAdvanceData advanceData = list.get(0);
        if (null != advanceData && advanceData.isAdValid()) {
            View adView = loader.createAdView(advanceData, activity, group);
            loader.addADToContainer(group, adView);
            advanceData.setInteractListener(new DialogNativeInteractListener(this));
            if (null != callback) {
                callback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                        loader.getADVendorType().getVendor())
                        .setPosId(posId));
                // Success is reported as soon as the view is attached, and it carries the
                // requested width and height rather than a measured size.
                callback.onSuccess(new ADEntry(loader.getADVendorType(), advanceData), width, height);
            }
            ADLog.d("show dialog OPPO onAdSuccess() id = " + posId + ", width = " + width + ", height = " + height);
        } else {
            if (null != callback) {
                callback.onError(ErrorCode.CODE_AD_NULL, "fetched banner is null");
                callback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                        loader.getADVendorType().getVendor())
                        .setPosId(posId)
                        .setCode(ErrorCode.CODE_AD_NULL)
                        .setMsg("ad null"));
            }
            ADLog.e("show dialog OPPO onAdSuccess() id = " + posId + ", but view is null");
        }
    }
}
