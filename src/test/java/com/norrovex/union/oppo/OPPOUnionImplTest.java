/*
 * Robolectric tests drive the OPPO union vendor from UnionManager against the GameCenterSDK
 * singleton. That SDK keeps what the vendor handed it in fields such as lastPayInfo and
 * lastReportUserGameInfoParam, and it takes scripted answers from a map keyed by names such as
 * doSinglePay. A test calls onSuccess or onFailure on the callback it is given. Each test fills
 * the shared OppoParams, calls the vendor through params(), and compares the Recorder's lines in
 * order. Checks that only toast read ShadowToast's latest text instead.
 */
package com.norrovex.union.oppo;

import static com.norrovex.union.model.UnionReturn.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.Activity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.*;
import com.norrovex.union.UnionManager;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.model.oppo.*;
import com.norrovex.union.model.params.UnionParams;
import com.norrovex.union.model.result.*;
import com.norrovex.union.type.UnionVendorType;
import com.soldalin.slct.app.App;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OPPOUnionImplTest {

    /** One line per answer. */
    static class Recorder extends UnionAbsCallback {
        /**
         * Each callback adds one space-joined line, and tests compare the whole list, so both the
         * order and the number of answers matter.
         */
        final List<String> calls = new ArrayList<>();
        public void onLoginCallback(boolean ok, String data, String msg, int code) { calls.add("login " + ok + " " + data + " " + msg + " " + code); }
        public void onReportRoleInfoCallback(boolean ok, String data, String msg, int code) { calls.add("role " + ok + " " + data + " " + msg + " " + code); }
        public void onPayCallback(PayUnionResult r) { calls.add("pay " + r.success + " " + r.code + " " + r.msg); }
        public void onExitGame() { calls.add("exit"); }
        public void onQueryOrderCallback(QueryOrderUnionResult r) {
            OppoQueryOrderResult o = r.oppoResult;
            // The OPPO detail is added only when oppoResult is set, so a failed query prints just
            // its code and message, as in "query 404 no such order".
            calls.add("query " + r.code + " " + r.msg + (o == null ? "" : " " + o.status + " " + o.success + " " + o.response));
        }
        public void onQueryRealNameCallback(RealNameUnionResult r) { calls.add("realName " + r.verified + " " + r.age); }
        public void onCheckNewestVersionCallback(boolean ok) { calls.add("newest " + ok); }
    }

    /**
     * The tail of a successful login or role line, following onLoginCallback's argument order of
     * msg then code.
     */
    private static final String OK = SUC_MSG + " " + SUC_CODE;

    /**
     * JUnit builds a new instance for each test, so callback and oppo start empty each time;
     * vendor and sdk come from getInstance calls and may be the same objects across tests.
     */
    private final IUnionVendor vendor = UnionManager.getInstance().getVendor(UnionVendorType.OPPO);
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder callback = new Recorder();
    private final GameCenterSDK sdk = GameCenterSDK.getInstance();
    private final OppoParams oppo = new OppoParams();

    /**
     * Each call makes a new builder but wraps the same oppo object, so a change to oppo between
     * calls, such as setOrderNumber, shows in the next vendor call.
     */
    private UnionParamsBuilder params() {
        return new UnionParamsBuilder().setActivity(activity).setUnionParams(new UnionParams().setOppoParams(oppo));
    }

    /**
     * Returns the message of the expected NullPointerException; assertThrows fails the test if
     * nothing or another type is thrown.
     */
    private static String npe(ThrowingRunnable call) {
        return assertThrows(NullPointerException.class, call).getMessage();
    }

    @Test
    public void initSdkGivesTheAppId() {
        // No init call is made in this test, so these fields hold what an earlier init stored: the
        // app id went into appSecret and the App singleton into context.
        assertEquals(App.OPPO_UNION_APP_ID, sdk.appSecret);
        assertSame(App.getInstance(), sdk.context);
    }

    @Test
    public void reportRoleInfoSucceedsOnceLoggedIn() {
        oppo.setRoleInfo(new OppoRoleInfoParams().setRoleId("r1").setRoleLevel("12"));
        // Before login this report is refused with ok false, null data, "not signed in" and code
        // -1, and the SDK is not given the role.
        vendor.reportRoleInfo(params(), callback);
        vendor.login(params(), callback);
        vendor.reportRoleInfo(params(), callback);
        ReportUserGameInfoParam role = sdk.lastReportUserGameInfoParam;
        // The role level set as the string "12" reaches the SDK as the int 12.
        assertEquals(asList("r1", 12), asList(role.getRoleId(), role.getRoleLevel()));
        assertEquals(asList("role false null not signed in -1", "login true local-player " + OK,
                "role true reported r1 " + OK), callback.calls);
    }

    @Test
    public void payHandsTheOrderToTheSdk() {
        // The lambda receives the callback the vendor passed to doSinglePay, so this scripts an
        // immediate success carrying "paid".
        sdk.answers.put("doSinglePay", answer -> answer.onSuccess("paid"));
        oppo.setOrderInfo(new OppoOrderInfoParams().setAmount("600").setProductDesc("desc").setProductName("name").setCallbackUrl("http://cb"));
        vendor.pay(params(), callback);
        PayInfo payInfo = sdk.lastPayInfo;
        // The amount "600" arrives parsed as the int 600, and the other strings pass through
        // unchanged.
        assertEquals(asList(600, "desc", "name", "http://cb"), asList(payInfo.getAmount(), payInfo.getProductDesc(), payInfo.getProductName(), payInfo.getCallbackUrl()));
        // The pay result carries the SDK's own message "paid" together with SUC_CODE.
        assertEquals(asList("pay true " + SUC_CODE + " paid"), callback.calls);
    }

    @Test
    public void exitAppCallsOnExitGame() {
        vendor.exitApp(params(), callback);
        assertEquals(asList("exit"), callback.calls);
    }

    @Test
    public void queryOrderInfoWrapsTheSdkAnswer() {
        sdk.answers.put("checkPayResult", answer -> answer.onSuccess("{paid}"));
        oppo.setOrderNumber("o1");
        vendor.queryOrderInfo(params(), callback);
        // After the code and message come the OPPO result's status, its success flag and the SDK's
        // raw response string.
        assertEquals(asList("query " + SUC_CODE + " " + SUC_MSG + " 1 true {paid}"), callback.calls);
    }

    @Test
    public void queryRealNameIsUnverifiedOrGivesTheAge() {
        // No doGetVerifiedInfo answer is scripted yet, so this first query reports unverified with
        // age -1. The scripted "20" then becomes age 20.
        vendor.queryRealNameAuthentication(params(), callback);
        sdk.answers.put("doGetVerifiedInfo", answer -> answer.onSuccess("20"));
        vendor.queryRealNameAuthentication(params(), callback);
        assertEquals(asList("realName false -1", "realName true 20"), callback.calls);
    }

    @Test
    public void checkNewestVersionIsTrueOnSuccess() {
        // With nothing scripted the check reports true; the scripted failure then turns it into
        // false.
        vendor.checkNewestVersion(params(), callback);
        sdk.answers.put("getNewestVersionCode", answer -> answer.onFailure("offline", -1));
        vendor.checkNewestVersion(params(), callback);
        assertEquals(asList("newest true", "newest false"), callback.calls);
    }

    @Test
    public void unsupportedCallsToast() {
        vendor.supplyOrderNumber(params(), callback);
        assertEquals(ERR_NOT_SUPPORT, getTextOfLatestToast());
        // Clears the recorded toasts so the next assertion cannot pass on the first toast.
        reset();
        vendor.doRealNameAuthenticate(params(), callback);
        assertEquals(ERR_NOT_SUPPORT, getTextOfLatestToast());
    }

    @Test
    public void missingActivityOrParamsThrowActivityFirst() {
        // The builder has neither an activity nor params, and the message names Activity, so the
        // activity is checked first.
        assertEquals("Activity must not be null", npe(() -> vendor.pay(new UnionParamsBuilder(), callback)));
        assertEquals("Union Params must not be null", npe(() -> vendor.login(new UnionParamsBuilder().setActivity(activity), callback)));
        assertEquals("Oppo Params must not be null",
                npe(() -> vendor.queryOrderInfo(new UnionParamsBuilder().setUnionParams(new UnionParams()), callback)));
        // None of these failures reached the callback.
        assertTrue(callback.calls.isEmpty());
    }

    @Test
    public void missingRoleOrOrderIsReported() {
        vendor.reportRoleInfo(params(), callback);
        assertEquals(ERR_ROLE_INFO_EMPTY, getTextOfLatestToast());
        oppo.setOrderNumber("");
        vendor.queryOrderInfo(params(), callback);
        assertEquals(ERR_ORDER_INFO_EMPTY, getTextOfLatestToast());
        vendor.pay(params(), callback);
        // Only pay answered the callback. The missing role info and the empty order number
        // produced toasts alone.
        assertEquals(asList("pay false " + ERR_CODE + " " + ERR_ORDER_INFO_EMPTY), callback.calls);
    }

    @Test
    public void sdkFailuresReachTheCallbacks() {
        // No doSinglePay answer is scripted, so the payment fails with "unpaid". That text is both
        // toasted and sent to onPayCallback with code -1.
        oppo.setOrderInfo(new OppoOrderInfoParams().setAmount("1"));
        vendor.pay(params(), callback);
        assertEquals("unpaid", getTextOfLatestToast());
        sdk.answers.put("checkPayResult", answer -> answer.onFailure("no such order", 404));
        oppo.setOrderNumber("o1");
        vendor.queryOrderInfo(params(), callback);
        // Both failure codes, 1013 and 1014, give the same unverified answer with age -1.
        for (int code : new int[] {1013, 1014}) {
            sdk.answers.put("doGetVerifiedInfo", answer -> answer.onFailure("unverified", code));
            vendor.queryRealNameAuthentication(params(), callback);
        }
        assertEquals(asList("pay false -1 unpaid", "query 404 no such order", "realName false -1", "realName false -1"), callback.calls);
    }
}
