/*
 * Robolectric tests of the OPPO ad loader that App registers with InitializeManager. Each test
 * takes that loader, a fresh activity whose content is a FrameLayout container, and the test's
 * Recorder. load calls loadAD and then idles the main looper, so posted work and callbacks have
 * finished before any assertion. NativeAdvanceAd.title is a static that tests set to shape the ad,
 * and tearDown clears it.
 */
package com.norrovex.ad.oppo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.callback.*;
import com.norrovex.adbase.model.*;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.soldalin.slct.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OPPOLoaderImplTest {

    /** Records every callback: log holds the printed entries and "ok" for each onSuccess. */
    static class Recorder implements ADBannerCallback, ADSplashCallback, ADInsertCallback, ADVideoCallback {
        /**
         * size is "WxH" from the last onSuccess that had an entry, or "no entry" when it had none.
         * code keeps the last onError code, and tests zero it before each load they check.
         */
        String log = "", size;
        int code, successes;
        boolean abort, rewarded;

        public void onSuccess(ADEntry entry, int width, int height) {
            size = null == entry ? "no entry" : width + "x" + height;
            onSuccess();
        }

        public void onSuccess() {
            successes++;
            log += "ok;";
        }

        public void onSuccess(boolean rewarded) {
            this.rewarded = rewarded;
            onSuccess();
        }

        /**
         * The reward test sets abort to true to see the loader stop before anything is shown or
         * printed.
         */
        public boolean abortAD(AdParamsBuilder builder) {
            return abort;
        }

        public void onError(int code, String msg) {
            this.code = code;
        }

        public void printLog(LogEntry entry) {
            log += entry + ";";
        }
    }

    private final Recorder recorder = new Recorder();
    private IADTypeLoader loader;
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        loader = InitializeManager.getInstance().getLoader(ADVendorType.OPPO);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // Cleared because the field is static and would otherwise carry a title into later tests.
        NativeAdvanceAd.title = "";
    }

    private AdParamsBuilder params(ADType type) {
        return new AdParamsBuilder().setAdType(type).setActivity(activity).setContainer(container);
    }

    private void load(AdParamsBuilder params, String posId) {
        loader.loadAD(params, posId, recorder);
        // Runs the work the loader posted to the main thread, so recorder fields are final when
        // asserts read them.
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    @Test
    public void initSdkGivesTheSdkTheConfiguredAppId() {
        assertEquals(App.OPPO_AD_APP_ID, MobAdManager.getInstance().getAppId());
    }

    @Test
    public void bannerReplacesTheOldChildAndSucceedsWhenShown() {
        // The container holds one unrelated view before the banner loads.
        View old = new View(activity);
        container.addView(old);
        load(params(ADType.BANNER), "b");
        // The banner load removes that view and adds one of its own, leaving exactly one child.
        // The size comes from App's configured 600x150, since the request sets none.
        assertEquals(1, container.getChildCount());
        assertNotSame(old, container.getChildAt(0));
        assertEquals("600x150", recorder.size);
        // SHOW_SUCCESS is printed before "ok;", so success is reported only once the banner is
        // shown.
        assertTrue(recorder.log.matches(".*SHOW_SUCCESS.*;ok;"));
    }

    @Test
    public void dialogBannerDrawsTextsOrFallbacksAndClicksAndCloses() {
        NativeAdvanceAd.title = "T";
        load(params(ADType.DIALOG_BANNER), "d");
        assertEquals("640x320", recorder.size);
        // The title comes from the ad; the description and the button show fixed fallback texts
        // when the ad gives none.
        assertEquals("T|默认描述|广告详情", text(R.id.title_tv) + "|" + text(R.id.desc_tv) + "|" + text(R.id.click_bn));
        container.findViewById(R.id.click_bn).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(recorder.log.contains("CLICK_AD"));
        // Closing hides the container and removes all of its children.
        container.findViewById(R.id.close_iv).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void renderDialogDrawsThePreloadedAdElseLoadsAFreshOne() {
        // With nothing preloaded, RENDER_DIALOG loads an ad itself and succeeds, so the count is
        // 1.
        load(params(ADType.RENDER_DIALOG), "r");
        assertEquals(1, recorder.successes);
        NativeAdvanceAd.title = "P";
        // PRELOAD_DIALOG fetches an ad titled "P" without calling onSuccess, so the count stays 1.
        load(params(ADType.PRELOAD_DIALOG), "p");
        NativeAdvanceAd.title = "";
        assertEquals(1, recorder.successes);
        // The title is reset to empty before this load, yet "P" is drawn. The preloaded ad is
        // therefore used, and the count becomes 2.
        load(params(ADType.RENDER_DIALOG), "r");
        assertEquals(2, recorder.successes);
        assertEquals("P", text(R.id.title_tv));
    }

    @Test
    public void rewardVideoReportsTheRewardOnceUnlessAborted() {
        RewardVideoAd.landingPage = true;
        load(params(ADType.REWARD_VIDEO), "v");
        assertEquals(1, recorder.successes);
        assertTrue(recorder.rewarded);
        // With abortAD returning true, the loader marks the abort on the params and neither prints
        // nor calls back, which leaves the log empty.
        recorder.abort = true;
        recorder.log = "";
        AdParamsBuilder params = params(ADType.REWARD_VIDEO);
        load(params, "v");
        assertTrue(params.isCachedAbort());
        assertEquals("", recorder.log);
    }

    @Test
    public void insertScreenSucceedsWhenShown() {
        load(params(ADType.INSERT_SCREEN), "i");
        assertTrue(recorder.log.matches(".*SHOW_SUCCESS.*;ok;"));
    }

    @Test
    public void splashShowsThenSucceedsOnDismiss() {
        // A splash reads an ADUnionModel, here given as two strings; it succeeds after being
        // shown.
        load(params(ADType.SPLASH).setAdUnionModel(new ADUnionModel("n", "d")), "s");
        assertTrue(recorder.log.matches(".*SHOW_SUCCESS.*;ok;"));
    }

    @Test
    public void otherVideoAndPopTypesAreNotSupported() {
        // Each of these three types answers through onError with CODE_NOT_SUPPORT instead of
        // loading.
        for (ADType type : new ADType[]{ADType.RENDER_REWARD_VIDEO, ADType.PRELOAD_REWARD_VIDEO, ADType.INSERT_POP}) {
            recorder.code = 0;
            load(params(type), "x");
            assertEquals(ErrorCode.CODE_NOT_SUPPORT, recorder.code);
        }
    }

    @Test
    public void requestSizeWinsElseConfiguredElseZero() {
        // A request width of 300 wins over the configured 600, while the height falls back to the
        // configured 150.
        load(params(ADType.BANNER).setWidth(300), "b");
        assertEquals("300x150", recorder.size);
        // A request height of 100 with the configured width gives 640x100.
        load(params(ADType.DIALOG_BANNER).setHeight(100), "d");
        assertEquals("640x100", recorder.size);
        // Re-initialising with only a loader drops the configured sizes, so an unsized banner gets
        // 0x0.
        InitializeManager.getInstance().init(activity, new ADSDKBuilder().setLoader(ADVendorType.OPPO, loader));
        load(params(ADType.BANNER), "b");
        assertEquals("0x0", recorder.size);
    }

    @Test
    public void emptyPosIdAndMissingParamsGoToOnError() {
        // An empty position id fails with the SDK's empty-id code, and a SHOW_FAIL entry is
        // printed.
        load(params(ADType.BANNER), "");
        assertEquals(MobAdManager.CODE_EMPTY_POS_ID, recorder.code);
        assertTrue(recorder.log.contains("SHOW_FAIL"));
        // These types need an activity; loading one without an activity gives CODE_PARAMS_NULL.
        for (ADType type : new ADType[]{ADType.DIALOG_BANNER, ADType.PRELOAD_DIALOG, ADType.REWARD_VIDEO, ADType.INSERT_SCREEN}) {
            recorder.code = 0;
            load(params(type).setActivity(null), "x");
            assertEquals(ErrorCode.CODE_PARAMS_NULL, recorder.code);
        }
        // These types need a container; loading one without a container gives the same
        // CODE_PARAMS_NULL.
        for (ADType type : new ADType[]{ADType.DIALOG_BANNER, ADType.RENDER_DIALOG, ADType.SPLASH}) {
            recorder.code = 0;
            load(params(type).setContainer(null), "x");
            assertEquals(ErrorCode.CODE_PARAMS_NULL, recorder.code);
        }
        // A splash without an ADUnionModel does not reach onError; the test expects a
        // NullPointerException to escape load.
        assertThrows(NullPointerException.class, () -> load(params(ADType.SPLASH), "s"));
    }
}
