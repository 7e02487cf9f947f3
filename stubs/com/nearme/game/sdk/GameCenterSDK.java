// Stand-in for the OPPO game-centre SDK (sign-in and billing), written from its callers only.
// Sign-in and billing are not rebuilt: with no account server every call fails ("not signed in",
// billing "unpaid") until a test's own call puts that call's answer into answers.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class GameCenterSDK {

    private static GameCenterSDK sInstance;

    /** What init was given. */
    public final String appSecret;
    public final Context context;

    /** The last requests received. */
    public ReportUserGameInfoParam lastReportUserGameInfoParam;
    public PayInfo lastPayInfo;

    /** Answers set by a test, by call name ("doLogin", "doSinglePay", ...). */
    public final Map<String, Consumer<ApiCallback>> answers = new HashMap<>();

    private GameCenterSDK(String appSecret, Context context) {
        this.appSecret = appSecret;
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        sInstance = new GameCenterSDK(appSecret, context);
    }

    public static GameCenterSDK getInstance() {
        return sInstance;
    }

    public void doLogin(Activity activity, ApiCallback callback) {
        answer("doLogin", callback, "not signed in");
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        lastReportUserGameInfoParam = param;
        answer("doReportUserGameInfoData", callback, "not signed in");
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        lastPayInfo = payInfo;
        answer("doSinglePay", callback, "unpaid");
    }

    /** The player confirms the exit at once. */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void checkPayResult(String orderNumber, ApiCallback callback) {
        answer("checkPayResult", callback, "unpaid");
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        answer("doGetVerifiedInfo", callback, "not signed in");
    }

    public void getNewestVersionCode(ApiCallback callback) {
        answer("getNewestVersionCode", callback, "not signed in");
    }

    private void answer(String call, ApiCallback callback, String failure) {
        Consumer<ApiCallback> answer = answers.get(call);
        if (answer != null) {
            answer.accept(callback);
        } else {
            callback.onFailure(failure, -1);
        }
    }
}
