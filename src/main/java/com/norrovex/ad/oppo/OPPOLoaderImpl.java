/*
 * Loads and shows ads of several formats through the vendor mobile ad SDK for the shared ad
 * framework. initSDK starts the SDK and reads the configured banner and dialog sizes. loadAD then
 * picks the format from the builder, fills in missing sizes, and hands off to one private loader
 * per format. Every loader that builds an SDK ad object, except splash, destroys the previous one
 * first, and each reports shows, clicks and failures to the caller's callback as log entries plus
 * success or error calls. The native dialog formats share mNativeAdvanceAd, and preloadDialog
 * leaves its fetched data in mAdvanceData for renderDialog to draw later.
 */
package com.norrovex.ad.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.ADInsertCallback;
import com.norrovex.adbase.callback.ADSplashCallback;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ADUnionModel;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.adbase.util.ADLog;
import com.norrovex.adbase.util.MsgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each ad field holds only the latest request of its format, so a new request of that format
 * replaces whatever the field held before.
 */
public class OPPOLoaderImpl implements IADTypeLoader {

    /**
     * -------------------插屏---------------------
     */
    private InterstitialVideoAd mInterstitialVideoAd;
    /**
     * -------------------激励视频---------------------
     */
    private RewardVideoAd mRewardVideoAd;
    /**
     * --------------------开屏--------------------
     */
    private SplashAd mSplashAd;
    /**
     * --------------------预加载对话框-------------------
     */
    NativeAdvanceAd mNativeAdvanceAd;
    /**
     * Native ad data fetched by preloadDialog and still waiting to be drawn. renderDialog consumes
     * it, and preloadDialog clears it before each new request.
     */
    private INativeAdvanceData mAdvanceData;
    /**
     * --------------------横幅---------------------
     */
    private BannerAd mBannerAd;
    /**
     * Configured banner size as {width, height}, read in initSDK. It is null if init threw before
     * reading it, and in that case loadAD uses 0 for any size the request leaves out.
     */
    private int[] mBannerWH;
    /**
     * Configured size for the dialog, preload and render formats, in the same {width, height}
     * form.
     */
    private int[] mDialogWH;

    @Override
    public void initSDK(Context context, ADSDKBuilder builder) {
        try {
            // The vendor type selects this SDK's app id and size entries in the shared
            // InitializeManager.
            final ADVendorType vendorType = getADVendorType();
            final InitializeManager manager = InitializeManager.getInstance();
            InitParams params = new InitParams.Builder()
                    .setDebug(true)
                    .build();
            // Initialisation finishes asynchronously and its listener only logs the outcome, so
            // loads can be requested before the SDK has reported success.
            MobAdManager.getInstance().init(
                    context, manager.getAppId(vendorType), params, new IInitListener() {
                        @Override
                        public void onSuccess() {
                            ADLog.v("init OPPO sdk succeed current version is " + MobAdManager.getInstance().getSdkVerName());
                        }

                        @Override
                        public void onFailed(String msg) {
                            ADLog.e("init OPPO sdk failed, msg = " + msg);
                        }
                    });

            // The sizes are read right after init is started, without waiting for its result.
            mBannerWH = manager.getADTypeWH(vendorType, ADType.BANNER);
            mDialogWH = manager.getADTypeWH(vendorType, ADType.DIALOG_BANNER);

        } catch (Exception e) {
            ADLog.e("init OPPO sdk failed, code = " + MsgUtils.getError(e));
        }
    }

    @Override
    public <Callback> void loadAD(final AdParamsBuilder builder, String posId, final Callback callback) {
        // The activity and container come from references whose get may return null; several of
        // the per-format loaders check them and report CODE_PARAMS_NULL.
        ADType type = builder.getAdType();
        Activity target = builder.getActivityRef().get();
        // The generic callback is cast to the type the chosen format expects, so a callback of the
        // wrong type throws ClassCastException here. A type not listed in this switch gets no
        // callback at all.
        switch (type) {
            case SPLASH:
                loadSplash(target, builder, builder.getContainerRef().get(), posId, (ADSplashCallback) callback);
                break;
            case BANNER:
                // A width or height of 0 or less means the configured size should be used. For
                // example, a request of 0×250 with a configured banner size of {640, 100} loads at
                // 640×250. With no configured size, the missing value stays 0.
                int bannerWidth = 0;
                if (builder.getWidth() <= 0) {
                    if (null != mBannerWH && mBannerWH.length != 0) {
                        bannerWidth = mBannerWH[0];
                    }
                } else {
                    bannerWidth = builder.getWidth();
                }
                int bannerHeight = 0;
                if (builder.getHeight() <= 0) {
                    if (null != mBannerWH && mBannerWH.length != 0) {
                        bannerHeight = mBannerWH[1];
                    }
                } else {
                    bannerHeight = builder.getHeight();
                }
                loadBanner(target, posId, bannerWidth, bannerHeight, builder.getContainerRef().get(), (ADBannerCallback) callback);
                break;
            case DIALOG_BANNER:
                // Dialog sizes fall back to mDialogWH in the same way that banner sizes fall back
                // to mBannerWH.
                int widthDlg = 0;
                if (builder.getWidth() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        widthDlg = mDialogWH[0];
                    }
                } else {
                    widthDlg = builder.getWidth();
                }
                int heightDlg = 0;
                if (builder.getHeight() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        heightDlg = mDialogWH[1];
                    }
                } else {
                    heightDlg = builder.getHeight();
                }
                loadDialogBanner(target, posId, widthDlg, heightDlg,
                        builder.getContainerRef().get(), (ADBannerCallback) callback);
                break;
            case PRELOAD_DIALOG:
                // The preload resolves a size but takes no container; preloadDialog uses the size
                // only in its log line, because nothing is drawn yet.
                int pWidthDlg = 0;
                if (builder.getWidth() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        pWidthDlg = mDialogWH[0];
                    }
                } else {
                    pWidthDlg = builder.getWidth();
                }
                int pHeightDlg = 0;
                if (builder.getHeight() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        pHeightDlg = mDialogWH[1];
                    }
                } else {
                    pHeightDlg = builder.getHeight();
                }
                preloadDialog(target, posId, pWidthDlg, pHeightDlg, (ADBannerCallback) callback);
                break;
            case RENDER_DIALOG:
                // The resolved size is the one reported with success when the preloaded ad is
                // finally shown.
                int rendWidthDlg = 0;
                if (builder.getWidth() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        rendWidthDlg = mDialogWH[0];
                    }
                } else {
                    rendWidthDlg = builder.getWidth();
                }
                int rendHeightDlg = 0;
                if (builder.getHeight() <= 0) {
                    if (null != mDialogWH && mDialogWH.length != 0) {
                        rendHeightDlg = mDialogWH[1];
                    }
                } else {
                    rendHeightDlg = builder.getHeight();
                }
                renderDialog(target, posId, builder.getContainerRef().get(), rendWidthDlg, rendHeightDlg, (ADBannerCallback) callback);
                break;
            case REWARD_VIDEO:
                loadRewardVideo(target, builder, posId, (ADVideoCallback) callback);
                break;
            case INSERT_SCREEN:
                loadInsertScreen(posId, target, (ADInsertCallback) callback);
                break;
            // These formats are not handled here and fail at once with CODE_NOT_SUPPORT.
            case RENDER_REWARD_VIDEO:
            case PRELOAD_REWARD_VIDEO:
                ((ADVideoCallback) callback).onError(ErrorCode.CODE_NOT_SUPPORT, "not support");
                break;
            case INSERT_POP:
                ((ADInsertCallback) callback).onError(ErrorCode.CODE_NOT_SUPPORT, "not support");
                break;
        }
    }

    @Override
    public void recycleAD(ADEntry entry) {

    }

    /**
     * Fixed vendor tag stamped on every log entry and ADEntry that this class and the two dialog
     * listener classes produce.
     */
    final ADVendorType getADVendorType() {
        return ADVendorType.OPPO;
    }

    private void loadInsertScreen(final String posId, Activity target, final ADInsertCallback insertCallback) {
        ADLog.d("show insert screen OPPO id = " + posId);
        // A missing activity is reported straight away, and no ad is created.
        if (null == target) {
            insertCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            ADLog.e("show insert screen params error ！！！ activity must be not null");
            return;
        }

        // Any earlier interstitial is destroyed and dropped before the new one takes the field.
        if (null != mInterstitialVideoAd) {
            mInterstitialVideoAd.destroyAd();
            mInterstitialVideoAd = null;
        }
        mInterstitialVideoAd = new InterstitialVideoAd(
                target, posId, new IInterstitialVideoAdListener() {
            // The failure is reported and the ad released; the field is cleared, so a close or
            // ready event arriving afterwards finds nothing to act on.
            @Override
            public void onAdFailed(int code, String msg) {
                if (null != insertCallback) {
                    insertCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    insertCallback.onError(code, msg);
                }
                if (null != mInterstitialVideoAd) {
                    mInterstitialVideoAd.destroyAd();
                    mInterstitialVideoAd = null;
                }
                ADLog.e("show insert screen OPPO onAdFailed() id = " + posId + ", code = " + code + ", msg = " + msg);
            }

            // This overload only logs; failures reach the caller through the overload that carries
            // a code.
            @Deprecated
            @Override
            public void onAdFailed(String msg) {
                ADLog.e("show insert screen OPPO onAdFailed(s) id = " + posId + ", msg = " + msg);
            }

            // The interstitial is shown as soon as it is ready, so loading and showing are one
            // step; success is reported later, in onAdShow.
            @Override
            public void onAdReady() {
                if (null != mInterstitialVideoAd) {
                    mInterstitialVideoAd.showAd();
                }
                ADLog.d("show insert screen OPPO onAdReady() id = " + posId);
            }

            @Override
            public void onAdClick() {
                if (null != insertCallback) {
                    insertCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show insert screen OPPO onAdClick() id = " + posId);
            }

            // Closing releases the ad; the caller hears nothing about the close itself.
            @Override
            public void onAdClose() {
                if (null != mInterstitialVideoAd) {
                    mInterstitialVideoAd.destroyAd();
                    mInterstitialVideoAd = null;
                }
                ADLog.d("show insert screen OPPO onAdClose() id = " + posId);
            }

            @Override
            public void onAdShow() {
                if (null != insertCallback) {
                    insertCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor())
                            .setPosId(posId));
                    insertCallback.onSuccess();
                }
                ADLog.d("show insert screen OPPO onAdShow() id = " + posId);
            }

            @Override
            public void onVideoPlayComplete() {
                ADLog.d("show insert screen OPPO onVideoPlayComplete() id = " + posId);
            }
        });
        // The request starts only after the field is assigned, so every callback above that reads
        // mInterstitialVideoAd sees the new ad.
        mInterstitialVideoAd.loadAd();
    }

    private void loadRewardVideo(Activity target, final AdParamsBuilder builder,
                                 final String posId, final ADVideoCallback videoCallback) {
        ADLog.d("show video OPPO id = " + posId);
        if (null == target) {
            videoCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            ADLog.e("show video params error ！！！ activity must be not null");
            return;
        }
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(15000)
                .build();
        if (null != mRewardVideoAd) {
            mRewardVideoAd.destroyAd();
            mRewardVideoAd = null;
        }
        // The flags belong to this anonymous listener, so each request starts with rewarded,
        // playing and reported all false.
        mRewardVideoAd = new RewardVideoAd(target, posId, new IRewardVideoAdListener() {
            // Set by onReward or by a full playback, and passed to onSuccess so the caller knows
            // whether the reward was earned.
            boolean rewarded = false;
            // True from playback start until the video completes; a landing page closed meanwhile
            // leaves the ad playing.
            boolean playing = false;
            // Set once onSuccess has been called, so the caller hears it only once.
            boolean reported = false;

            @Override
            public void onAdSuccess() {
                // cachedAbort is set before the caller is asked whether to drop the loaded ad, and
                // it stays true if the caller aborts. It is set back to false only when the ad
                // goes on to be shown. On abort, nothing is shown or reported, and the loaded ad
                // stays in mRewardVideoAd until the next request destroys it.
                builder.setCachedAbort(true);
                if (null != videoCallback) {
                    boolean abort = videoCallback.abortAD(builder);
                    if (abort) {
                        ADLog.w("show video VIVO onAdReady() abort = " + abort);
                        return;
                    }
                }
                builder.setCachedAbort(false);

                // A loaded ad that is not ready counts as a failure: the caller gets
                // CODE_AD_NOT_AVAILABLE and the ad is released.
                if (null != mRewardVideoAd && mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                    ADLog.d("show video OPPO onAdSuccess() id = " + posId);
                } else {
                    int code = ErrorCode.CODE_AD_NOT_AVAILABLE;
                    String msg = "ad not available";
                    if (null != videoCallback) {
                        videoCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                                .setPosId(posId)
                                .setCode(code)
                                .setMsg(msg));
                        videoCallback.onError(code, msg);
                    }
                    if (null != mRewardVideoAd) {
                        mRewardVideoAd.destroyAd();
                        mRewardVideoAd = null;
                    }
                    ADLog.e("show video OPPO onAdSuccess() id = " + posId + ", code = " + code + ", msg = " + msg);
                }
            }

            @Override
            public void onReward(Object... args) {
                rewarded = true;
                ADLog.d("show video OPPO onReward() id = " + posId);
            }

            @Override
            public void onLandingPageOpen() {
                ADLog.d("show video OPPO onLandingPageOpen() id = " + posId);
            }

            // Both this method and onVideoPlayClose call onSuccess with the reward flag, whichever
            // comes first, but only this one destroys the ad, and only once the video has stopped
            // playing.
            @Override
            public void onLandingPageClose() {
                if (playing) {
                    ADLog.d("show video OPPO onLandingPageClose() id = " + posId + ", still playing");
                    return;
                }
                if (null != videoCallback && !reported) {
                    reported = true;
                    videoCallback.onSuccess(rewarded);
                }

                if (null != mRewardVideoAd) {
                    mRewardVideoAd.destroyAd();
                    mRewardVideoAd = null;
                }
                ADLog.d("show video OPPO onLandingPageClose() id = " + posId);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // A load failure is reported with the SDK's code and message, and the ad is
                // released so the next request starts clean.
                if (null != videoCallback) {
                    videoCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    videoCallback.onError(code, msg);
                }
                if (null != mRewardVideoAd) {
                    mRewardVideoAd.destroyAd();
                    mRewardVideoAd = null;
                }
                ADLog.e("show video OPPO onAdFailed() id = " + posId + ", code = " + code + ", msg = " + msg);
            }

            @Deprecated
            @Override
            public void onAdFailed(String msg) {
                ADLog.e("show video OPPO onAdFailed(s) id = " + posId + ", msg = " + msg);
            }

            @Override
            public void onAdClick(long clickTime) {
                if (null != videoCallback) {
                    videoCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show video OPPO onAdClick() id = " + posId);
            }

            @Override
            public void onVideoPlayComplete() {
                // A full playback counts as rewarded even if onReward never came, and it ends the
                // playing state so that a later landing page close can finish up.
                rewarded = true;
                playing = false;
                ADLog.d("show video OPPO onVideoPlayComplete() id = " + posId);
            }

            @Override
            public void onVideoPlayClose(long playTime) {
                // For example, after onVideoPlayStart, onReward and then onVideoPlayClose, the
                // caller gets onSuccess(true) here. A user who closes before any reward gets
                // onSuccess(false).
                if (null != videoCallback && !reported) {
                    reported = true;
                    videoCallback.onSuccess(rewarded);
                }
                ADLog.d("show video OPPO onVideoPlayClose() id = " + posId);
            }

            @Override
            public void onVideoPlayError(String msg) {
                // Playback errors are reported under CODE_AD_NULL, with the SDK's own message.
                int code = ErrorCode.CODE_AD_NULL;
                if (null != videoCallback) {
                    videoCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    videoCallback.onError(code, msg);
                }

                ADLog.d("show video OPPO onVideoPlayError() id = " + posId + ", msg = " + msg);
            }

            @Override
            public void onVideoPlayStart() {
                // Marks playback as running and logs the show; the caller's onSuccess waits until
                // the video closes.
                playing = true;
                if (null != videoCallback) {
                    videoCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show video OPPO onVideoPlayStart() id = " + posId);
            }
        });

        // loadAd starts the request with the parameters built above; showing happens later, in
        // onAdSuccess.
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }

    private void loadSplash(Activity target, final AdParamsBuilder builder, ViewGroup container,
                            final String posId, final ADSplashCallback splashCallback) {
        ADLog.d("show splash OPPO id = " + posId);
        // A missing container fails at once, and nothing is built.
        if (null == container) {
            splashCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            ADLog.e("show splash params error ！！！ container must be not null");
            return;
        }

        ADUnionModel unionModel = builder.getAdUnionModel();
        // A missing ADUnionModel throws instead of going to the callback; its app name and
        // description supply the splash title and text.
        if (null == unionModel) {
            throw new NullPointerException("ADUnionModel params must be not null");
        }
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(5000)
                .setShowPreLoadPage(false)
                .setTitle(unionModel.getAppName())
                .setDesc(unionModel.getAppDesc())
                .build();

        // No load call follows the construction here, unlike the other formats; the listener and
        // parameters go to the constructor.
        mSplashAd = new SplashAd(target, posId, new ISplashAdListener() {
            // The overload that carries a message is the one that logs SHOW_SUCCESS; the
            // no-argument onAdShow only writes a debug line.
            @Override
            public void onAdShow(String msg) {
                if (null != splashCallback) {
                    splashCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show splash OPPO onAdShow(s) id = " + posId);
            }

            @Override
            public void onAdShow() {
                ADLog.d("show splash OPPO onAdShow() id = " + posId);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                // On failure, the ad is destroyed before the caller hears the error.
                if (null != mSplashAd) {
                    mSplashAd.destroyAd();
                }
                if (null != splashCallback) {
                    splashCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    splashCallback.onError(code, msg);
                }
                ADLog.e("show splash OPPO onAdFailed() id = " + posId + ", code = " + code + ", msg = " + msg);
            }

            @Deprecated
            @Override
            public void onAdFailed(String msg) {
                ADLog.e("show splash OPPO onAdFailed(s) id = " + posId + ", msg = " + msg);
            }

            @Override
            public void onAdDismissed() {
                if (null != mSplashAd) {
                    mSplashAd.destroyAd();
                }
                if (null != splashCallback) {
                    splashCallback.onSuccess();
                }
                ADLog.d("show splash OPPO onAdDismissed() id = " + posId);
            }

            @Override
            public void onAdClick() {
                if (null != splashCallback) {
                    splashCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show splash OPPO onAdClick() id = " + posId);
            }

        }, splashAdParams);
    }

    private void loadDialogBanner(Activity target, final String posId,
                                  final int width, final int height,
                                  ViewGroup container, final ADBannerCallback bannerCallback) {
        ADLog.d("show dialog OPPO id = " + posId + " width = " + width + ", height = " + height);
        // Both an activity and a container are needed, because the ad is drawn into the container
        // as soon as it loads.
        if (null == target) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            ADLog.e("show dialog params error ！！！ activity must be not null");
            return;
        }
        if (null == container) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            ADLog.e("show dialog error ！！！ container must be not null");
            return;
        }
        // mNativeAdvanceAd is shared with the preload and render paths and with the dialog
        // listeners, so starting here destroys whatever native ad any of them left behind.
        if (null != mNativeAdvanceAd) {
            mNativeAdvanceAd.destroyAd();
            mNativeAdvanceAd = null;
        }
        // DialogNativeAdLoadListener carries this request's details and draws the ad on success.
        // It reaches back into this loader for createAdView, addADToContainer and the shared
        // field.
        mNativeAdvanceAd = new NativeAdvanceAd(target, posId,
                new DialogNativeAdLoadListener(this, bannerCallback, posId, target,
                        container, width, height));
        mNativeAdvanceAd.loadAd();
    }

    private void loadBanner(Activity target, final String posId,
                            final int width, final int height,
                            ViewGroup container, final ADBannerCallback bannerCallback) {
        // An earlier banner is destroyed and dropped before the new one takes the field.
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        mBannerAd = new BannerAd(target, posId);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                // The view is attached when the banner is ready, but success is reported only in
                // onAdShow. A ready banner with no view is reported as CODE_AD_NULL.
                if (null != mBannerAd && null != mBannerAd.getAdView()) {
                    View adView = mBannerAd.getAdView();
                    addADToContainer(container, adView);
                    ADLog.d("show banner OPPO onAdReady() id = " + posId + ", width = " + width + ", height = " + height);
                } else {
                    if (null != bannerCallback) {
                        bannerCallback.onError(ErrorCode.CODE_AD_NULL, "fetched banner is null");
                        bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                                .setPosId(posId)
                                .setCode(ErrorCode.CODE_AD_NULL)
                                .setMsg("ad null"));
                    }
                    ADLog.e("show banner VIVO onAdReady() id = " + posId + ", but view is null");
                }
            }

            @Override
            public void onAdShow() {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor())
                            .setPosId(posId));
                    // The ADEntry wraps the BannerAd itself, together with the size resolved in
                    // loadAD.
                    bannerCallback.onSuccess(new ADEntry(getADVendorType(), mBannerAd), width, height);
                }
                ADLog.d("show banner OPPO onAdShow() id = " + posId + ", width = " + width + ", height = " + height);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    bannerCallback.onError(code, msg);
                }
                // Destroying the ad and clearing the field on failure leaves no banner for the
                // next request to release.
                if (null != mBannerAd) {
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }
                ADLog.e("show banner OPPO onAdFailed() id = " + posId + ", code = " + code + ", msg = " + msg);
            }

            @Deprecated
            @Override
            public void onAdFailed(String msg) {
                ADLog.e("show banner OPPO onAdFailed(s) id = " + ", msg = " + msg);
            }

            @Override
            public void onAdClose() {
                ADLog.d("show banner OPPO onAdClose() id = " + posId + ", width = " + width + ", height = " + height);
            }

            @Override
            public void onAdClick() {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD, getADVendorType().getVendor())
                            .setPosId(posId));
                }
                ADLog.d("show banner OPPO onAdClick() id = " + posId + ", width = " + width + ", height = " + height);
            }
        });
        mBannerAd.loadAd();
    }

    private void preloadDialog(Activity target, final String posId,
                               final int width, final int height,
                               final ADBannerCallback bannerCallback) {
        ADLog.d("show preload dialog OPPO id = " + posId + " width = " + width + ", height = " + height);
        // Only the activity is checked, because the preload takes no container; nothing is drawn
        // until renderDialog.
        if (null == target) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            ADLog.e("show dialog params error ！！！ activity must be not null");
            return;
        }
        // Data from an earlier preload is dropped first, so a renderDialog call made while this
        // request is in flight falls back to a fresh load and show.
        if (null != mAdvanceData) {
            mAdvanceData = null;
        }
        // Any native ad left by the dialog or render path is destroyed as well, since the preload
        // takes over the shared field.
        if (null != mNativeAdvanceAd) {
            mNativeAdvanceAd.destroyAd();
            mNativeAdvanceAd = null;
        }
        mNativeAdvanceAd = new NativeAdvanceAd(target, posId, new INativeAdvanceLoadListener() {
            @Override
            public void onAdFailed(int code, String msg) {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                            .setPosId(posId)
                            .setCode(code)
                            .setMsg(msg));
                    bannerCallback.onError(code, msg);
                }
                if (null != mNativeAdvanceAd) {
                    mNativeAdvanceAd.destroyAd();
                    mNativeAdvanceAd = null;
                }
                ADLog.e("show preload dialog OPPO onError() id = " + posId + ", code = " + code + ", msg = " + msg);
            }

            @Override
            public void onAdSuccess(List<INativeAdvanceData> list) {
                // Only the first item of the list is considered, as on the dialog path.
                final INativeAdvanceData advanceData = list.get(0);
                if (null != advanceData && advanceData.isAdValid()) {
                    // A valid item is kept for renderDialog. The caller is told nothing on
                    // success, only on failure.
                    mAdvanceData = advanceData;
                    ADLog.d("show preload dialog OPPO onAdSuccess() id = " + posId);
                } else {
                    if (null != bannerCallback) {
                        bannerCallback.onError(ErrorCode.CODE_AD_NULL, "fetched banner is null");
                        bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                                .setPosId(posId)
                                .setCode(ErrorCode.CODE_AD_NULL)
                                .setMsg("ad null"));
                    }
                    ADLog.e("show preload dialog OPPO onAdSuccess() id = " + posId + ", but view is null");
                }
            }
        });
        mNativeAdvanceAd.loadAd();
    }

    private void renderDialog(Activity target, final String posId,
                              ViewGroup container,
                              final int width, final int height,
                              final ADBannerCallback bannerCallback) {
        ADLog.d("show render dialog OPPO id = " + posId + " width = " + width + ", height = " + height);
        // Both paths below need the container, so it is checked before choosing between the
        // preloaded ad and a fresh load.
        if (null == container) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            ADLog.e("show dialog error ！！！ container must be not null");
            return;
        }
        // Validity is checked again because the data may have gone stale since preload.
        // mAdvanceData is cleared on rendering, so each preload is drawn once.
        if (null != mAdvanceData && mAdvanceData.isAdValid()) {
            final INativeAdvanceData advanceData = mAdvanceData;
            // The view is built from the local copy before the field is cleared, so the listener
            // below keeps its own reference to the data.
            View adView = createAdView(advanceData, target, container);
            mAdvanceData = null;
            advanceData.setInteractListener(new INativeAdvanceInteractListener() {
                // Unlike the dialog path, success here is reported when the SDK signals the show,
                // not when the view is attached.
                @Override
                public void onShow() {
                    if (null != bannerCallback) {
                        bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor())
                                .setPosId(posId));
                        bannerCallback.onSuccess(new ADEntry(getADVendorType(), advanceData), width, height);
                    }
                    ADLog.d("show render dialog OPPO onShow() id = " + posId + ", width = " + width + ", height = " + height);
                }

                @Override
                public void onClick() {
                    if (null != bannerCallback) {
                        bannerCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD, getADVendorType().getVendor())
                                .setPosId(posId));
                    }
                    ADLog.d("show render dialog OPPO onClick() id = " + posId + ", width = " + width + ", height = " + height);
                }

                @Override
                public void onError(int code, String msg) {
                    if (null != bannerCallback) {
                        bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL, getADVendorType().getVendor())
                                .setPosId(posId)
                                .setCode(code)
                                .setMsg(msg));
                        bannerCallback.onError(code, msg);
                    }
                    ADLog.e("show render dialog OPPO onError() id = " + posId + ", code = " + code + ", msg = " + msg);
                }
            });

            // Attaching replaces any views already in the container.
            addADToContainer(container, adView);

        } else {
            // With no usable preload, the request becomes an ordinary dialog banner load. The ad
            // is fetched, drawn and reported through DialogNativeAdLoadListener, using the same
            // size and callback.
            loadDialogBanner(target, posId, width, height, container, bannerCallback);
            ADLog.e("show render dialog preload is null, reload new ad");
        }
    }

    /**
     * Replaces the container's contents with a single ad view, and ignores a null container. For
     * example, a container still showing the previous ad has it removed and ends up with one
     * child, the new view.
     */
    final void addADToContainer(ViewGroup container, View adView) {
        if (null != container) {
            if (0 < container.getChildCount()) {
                container.removeAllViews();
            }
            container.addView(adView);
        }
    }

    /**
     * Builds the native ad view from a fixed layout and binds the ad data to it. The view is
     * inflated against the container for its layout parameters but is not attached, so callers
     * must add it with addADToContainer.
     */
    final View createAdView(INativeAdvanceData advanceData, final Activity activity,
                            final ViewGroup container) {
        View adView = LayoutInflater.from(activity)
                .inflate(R.layout.activity_native_text_img_640_320, container, false);

        // Only the first image file is loaded, through Glide into img_iv; with no image files, the
        // image view keeps what the layout gives it.
        List<INativeAdFile> imgFiles = advanceData.getImgFiles();
        if (null != imgFiles && !imgFiles.isEmpty()) {
            //640*320
            INativeAdFile bigPicture = imgFiles.get(0);
            Glide.with(activity)
                    .load(bigPicture.getUrl())
                    .into((ImageView) adView.findViewById(R.id.img_iv));
        }

        TextView titleTv = adView.findViewById(R.id.title_tv);
        TextView descTv = adView.findViewById(R.id.desc_tv);
        ImageView closeIv = adView.findViewById(R.id.close_iv);
        TextView clickBn = adView.findViewById(R.id.click_bn);
        RelativeLayout clickArea = adView.findViewById(R.id.rl_click_area);

        // An empty title, description or button text from the ad falls back to fixed placeholder
        // strings.
        titleTv.setText(TextUtils.isEmpty(advanceData.getTitle()) ? "默认标题" : advanceData
                .getTitle());
        descTv.setText(TextUtils.isEmpty(advanceData.getDesc()) ? "默认描述" : advanceData
                .getDesc());
        clickBn.setText(TextUtils.isEmpty(advanceData.getClickBnText()) ? "广告详情" : advanceData
                .getClickBnText());

        // Close hides and empties the container, then destroys the native ad that was current when
        // this view was drawn, clearing mNativeAdvanceAd only if it still holds that ad. mAdvanceData
        // is left untouched.
        final NativeAdvanceAd shownAd = mNativeAdvanceAd;
        closeIv.setOnClickListener(v -> {
            if (null != container) {
                container.setVisibility(View.GONE);
                container.removeAllViews();
            }
            if (null != shownAd) {
                shownAd.destroyAd();
            }
            if (shownAd == mNativeAdvanceAd) {
                mNativeAdvanceAd = null;
            }
            ADLog.d("click close ad");
        });

        // Only the action button is passed to the SDK binding as a click view.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(clickBn);
        NativeAdvanceContainer advanceContainer = adView.findViewById(R.id.native_ad_container);
        // The binding uses the activity and the NativeAdvanceContainer found in the inflated
        // layout; the finished view is then returned for the caller to attach.
        advanceData.bindToView(activity, advanceContainer, clickViews);
        return adView;
    }
}
