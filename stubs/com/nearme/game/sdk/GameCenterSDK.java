// Stand-in for the OPPO game-centre SDK (sign-in and billing), written from its callers only.
// No account server: sign-in answers by itself as a plain local player (login succeeds, the role report
// succeeds once signed in, the real-name query answers "not verified", the newest-version check answers
// the installed version code); billing answers "unpaid". A test's own call may put another answer into answers.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class GameCenterSDK {

    private static GameCenterSDK sInstance;

    /** The stand-in's one local player, and the failure code that marks a player as not verified. */
    private static final String LOCAL_PLAYER = "local-player";
    private static final int NOT_VERIFIED = 1012;

    /** What init was given. */
    public final String appSecret;
    public final Context context;

    /** The last requests received. */
    public ReportUserGameInfoParam lastReportUserGameInfoParam;
    public PayInfo lastPayInfo;

    /** Answers set by a test, by call name ("doLogin", "doSinglePay", ...). */
    public final Map<String, Consumer<ApiCallback>> answers = new HashMap<>();

    /** Whether the local player has signed in through doLogin. */
    private boolean signedIn;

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
        answer("doLogin", callback, () -> {
            signedIn = true;
            callback.onSuccess(LOCAL_PLAYER);
        });
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        lastReportUserGameInfoParam = param;
        answer("doReportUserGameInfoData", callback, () -> {
            if (signedIn) {
                callback.onSuccess("reported " + param.getRoleId());
            } else {
                callback.onFailure("not signed in", -1);
            }
        });
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, ApiCallback callback) {
        lastPayInfo = payInfo;
        answer("doSinglePay", callback, () -> callback.onFailure("unpaid", -1));
    }

    /** The player confirms the exit at once. */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void checkPayResult(String orderNumber, ApiCallback callback) {
        answer("checkPayResult", callback, () -> callback.onFailure("unpaid", -1));
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        answer("doGetVerifiedInfo", callback, () -> callback.onFailure("not verified", NOT_VERIFIED));
    }

    public void getNewestVersionCode(ApiCallback callback) {
        answer("getNewestVersionCode", callback, () -> {
            try {
                callback.onSuccess(String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                callback.onFailure(e.toString(), -1);
            }
        });
    }

    private void answer(String call, ApiCallback callback, Runnable standIn) {
        Consumer<ApiCallback> answer = answers.get(call);
        if (answer != null) {
            answer.accept(callback);
        } else {
            standIn.run();
        }
    }
}
