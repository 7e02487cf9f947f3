/*
 * Connects the vendor-neutral union interface to the OPPO game center SDK. Most operations take a
 * builder that carries an activity reference and OppoParams. They check those, build an SDK
 * request from the params, and pass the SDK's asynchronous result to the caller's callback, cast
 * to UnionAbsCallback. initSDK must run first: it stores the Application used for toasts and
 * creates the login and pay listeners. Login and pay reuse those listeners, handing each one the
 * current callback through setCallback before the SDK call. A missing activity or missing params
 * throw NullPointerException, while some missing sub-fields are reported only by a toast.
 */
package com.norrovex.union.oppo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.norrovex.union.UnionManager;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.builder.UnionPlatformBuilder;
import com.norrovex.union.callback.BaseCallback;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.model.UnionReturn;
import com.norrovex.union.model.oppo.OppoOrderInfoParams;
import com.norrovex.union.model.oppo.OppoParams;
import com.norrovex.union.model.oppo.OppoQueryOrderResult;
import com.norrovex.union.model.oppo.OppoRoleInfoParams;
import com.norrovex.union.model.params.UnionParams;
import com.norrovex.union.model.result.PayUnionResult;
import com.norrovex.union.model.result.QueryOrderUnionResult;
import com.norrovex.union.model.result.RealNameUnionResult;
import com.norrovex.union.oppo.listener.LoginListener;
import com.norrovex.union.oppo.listener.PayListener;
import com.norrovex.union.type.UnionVendorType;
import com.norrovex.union.utils.UnionLog;

import java.util.HashMap;

public class OPPOUnionImpl implements IUnionVendor {

    /**
     * Set in initSDK and used as the toast context; it stays null until initSDK has run.
     */
    private Application mApplication;

    /**
     * Created once in initSDK and reused by every login call, which passes it the current builder
     * and callback just before doLogin; calling login before initSDK throws NullPointerException
     * here.
     */
    private LoginListener mLoginListener;

    /**
     * Created once in initSDK and shared by all pay calls; each pay call gives it the Application
     * and the new callback before doSinglePay.
     */
    private PayListener mPayListener;

    @Override
    public void initSDK(UnionPlatformBuilder unionPlatformBuilder) {
        // Exceptions from the SDK are only logged. The listeners are created first, so they exist
        // for later login or pay calls even if init fails.
        try {
            initListeners();
            mApplication = unionPlatformBuilder.getApplication();
            // The app id is looked up from UnionManager by the OPPO vendor type and passed to
            // GameCenterSDK.init along with the Application; the other methods reach the SDK
            // through getInstance.
            String oppoAppId = UnionManager.getInstance().getAppId(UnionVendorType.OPPO);
            GameCenterSDK.init( oppoAppId, mApplication);
            UnionLog.v("OPPO Union SDK init success , appSecret = " + oppoAppId);
        } catch (Exception e) {
            e.printStackTrace();
            UnionLog.e("OPPO Union SDK init error, this is third part exception. ");
        }
    }

    /**
     * 初始化监听回调
     */
    private void initListeners() {
        mLoginListener = new LoginListener();
        mPayListener  = new PayListener();
    }

    /**
     * Checks the activity before the params, so a missing activity is reported first; the callback
     * must be a UnionAbsCallback or the cast throws ClassCastException.
     */
    @Override
    public void login(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity act = checkActivityNotNull(unionParamsBuilder);
        checkParamsNotNull(unionParamsBuilder);
        mLoginListener.setCallback(unionParamsBuilder, (UnionAbsCallback) callback);
        GameCenterSDK.getInstance().doLogin(act, mLoginListener);
    }

    /**
     * A missing role info shows a toast and returns without calling the callback, so the caller
     * gets no result in that case.
     */
    @Override
    public void reportRoleInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        OppoParams oppoParams = checkParamsNotNull(unionParamsBuilder);
        OppoRoleInfoParams oppoRoleInfoParams = oppoParams.getRoleInfo();
        if(oppoRoleInfoParams == null) {
            Toast.makeText(mApplication, UnionReturn.ERR_ROLE_INFO_EMPTY,Toast.LENGTH_SHORT).show();
            return;
        }
        // The role level must be a decimal integer string, for example "25" becomes 25; anything
        // else makes Integer.parseInt throw before the report is sent. The trailing map is always
        // passed empty.
        ReportUserGameInfoParam reportUserGameInfoParam = new ReportUserGameInfoParam(oppoRoleInfoParams.getRoleId(),
                oppoRoleInfoParams.getRoleName(), Integer.parseInt(oppoRoleInfoParams.getRoleLevel()), oppoRoleInfoParams.getServiceAreaId(),
                oppoRoleInfoParams.getServiceAreaName(), oppoRoleInfoParams.getChapter(), new HashMap());
        GameCenterSDK.getInstance().doReportUserGameInfoData(reportUserGameInfoParam, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                ((UnionAbsCallback) callback).onReportRoleInfoCallback(true,data,UnionReturn.SUC_MSG,UnionReturn.SUC_CODE);
            }

            // Passes the SDK's own message and code through unchanged, with null data.
            @Override
            public void onFailure(String msg, int code) {
                ((UnionAbsCallback) callback).onReportRoleInfoCallback(false,null,msg,code);
            }
        });
    }

    /**
     * Unlike reportRoleInfo, a missing order info is reported through the pay callback as an error
     * result rather than a toast.
     */
    @Override
    public void pay(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity act = checkActivityNotNull(unionParamsBuilder);
        OppoParams oppoParams = checkParamsNotNull(unionParamsBuilder);
        OppoOrderInfoParams oppoOrderInfoParams = oppoParams.getOrderInfo();
        if(oppoOrderInfoParams == null) {
            ((UnionAbsCallback) callback).onPayCallback(PayUnionResult.createError(
                    UnionReturn.ERR_CODE, UnionReturn.ERR_ORDER_INFO_EMPTY));
            return;
        }
        // The amount string is parsed with Integer.parseInt, so "600" gives 600, and a non-numeric
        // amount throws before any payment starts.
        PayInfo payInfo = new PayInfo(oppoOrderInfoParams.getOrder(), oppoOrderInfoParams.getAttach(),
                Integer.parseInt(oppoOrderInfoParams.getAmount()));
        payInfo.setProductDesc(oppoOrderInfoParams.getProductDesc());
        payInfo.setProductName(oppoOrderInfoParams.getProductName());
        payInfo.setUseCachedChannel(false);
        payInfo.setCallbackUrl(oppoOrderInfoParams.getCallbackUrl());
        mPayListener.setCallback(mApplication,(UnionAbsCallback) callback);
        GameCenterSDK.getInstance().doSinglePay(act, payInfo, mPayListener);
    }

    @Override
    public void consumePurchase(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {

    }

    /**
     * Only the activity is checked; the method reference adapts the caller's onExitGame to the
     * SDK's exit callback.
     */
    @Override
    public void exitApp(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity act = checkActivityNotNull(unionParamsBuilder);
        GameCenterSDK.getInstance().onExit(act, ((UnionAbsCallback) callback)::onExitGame);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both cases show a toast and return without
     * calling the callback.
     */
    @Override
    public void queryOrderInfo(UnionParamsBuilder unionParamsBuilder, final BaseCallback callback) {
        OppoParams oppoParams = checkParamsNotNull(unionParamsBuilder);
        if(TextUtils.isEmpty(oppoParams.getOrderNumber())) {
            Toast.makeText(mApplication, UnionReturn.ERR_ORDER_INFO_EMPTY,Toast.LENGTH_SHORT).show();
            return;
        }
        GameCenterSDK.getInstance().checkPayResult(oppoParams.getOrderNumber(), new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                // On success the raw SDK data is wrapped with a fixed code of 1 and a success flag
                // of true, and the outer result carries the union success code and message.
                QueryOrderUnionResult result = new QueryOrderUnionResult();
                result.oppoResult = new OppoQueryOrderResult(1, "查询成功", true, data);
                result.code = UnionReturn.SUC_CODE;
                result.msg = UnionReturn.SUC_MSG;
                ((UnionAbsCallback)callback).onQueryOrderCallback(result);
            }

            @Override
            public void onFailure(String msg, int code) {
                ((UnionAbsCallback)callback).onQueryOrderCallback(QueryOrderUnionResult.createError(code, msg));
            }
        });
    }

    /**
     * Not supported on this platform; only a toast is shown and the callback is never called.
     */
    @Override
    public void supplyOrderNumber(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Toast.makeText(mApplication, UnionReturn.ERR_NOT_SUPPORT,Toast.LENGTH_SHORT).show();
    }

    /**
     * The SDK's success data is read as the user's age, so "18" becomes RealNameUnionResult(true,
     * true, 18).
     */
    @Override
    public void queryRealNameAuthentication(UnionParamsBuilder unionParamsBuilder, final BaseCallback callback) {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    int age = Integer.parseInt(data);
                    RealNameUnionResult result = new RealNameUnionResult(true, true, age);
                    ((UnionAbsCallback) callback).onQueryRealNameCallback(result);
                } catch (Exception e) {
                    // If the data is not numeric, the exception is only printed and the callback
                    // is never called.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg, int code) {
                // Every failure code reports an unverified result with age -1.
                if (code == 1012) {
                    RealNameUnionResult result = new RealNameUnionResult(false, false, -1);
                    ((UnionAbsCallback) callback).onQueryRealNameCallback(result);
                } else if (code == 1013) {
                    RealNameUnionResult result = new RealNameUnionResult(false, false, -1);
                    ((UnionAbsCallback) callback).onQueryRealNameCallback(result);
                } else {
                    RealNameUnionResult result = new RealNameUnionResult(false, false, -1);
                    ((UnionAbsCallback) callback).onQueryRealNameCallback(result);
                }
            }
        });
    }

    /**
     * Not supported on this platform; only a toast is shown.
     */
    @Override
    public void doRealNameAuthenticate(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Toast.makeText(mApplication, UnionReturn.ERR_NOT_SUPPORT,Toast.LENGTH_SHORT).show();
    }

    /**
     * The version data is ignored; the caller learns only whether the SDK call succeeded.
     */
    @Override
    public void checkNewestVersion(UnionParamsBuilder unionParamsBuilder, final BaseCallback callback) {
        GameCenterSDK.getInstance().getNewestVersionCode(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                ((UnionAbsCallback) callback).onCheckNewestVersionCallback(true);
            }
            @Override
            public void onFailure(String msg, int code) {
                ((UnionAbsCallback) callback).onCheckNewestVersionCallback(false);
            }
        });
    }

    /**
     * Checks two levels, first the UnionParams on the builder and then its OppoParams, and throws
     * with a message naming whichever one is null.
     */
    private OppoParams checkParamsNotNull(UnionParamsBuilder unionParamsBuilder) {
        UnionParams unionParams = unionParamsBuilder.getUnionParams();
        if(unionParams == null)
            throw new NullPointerException("Union Params must not be null");
        OppoParams oppoParams = unionParams.getOppoParams();
        if(oppoParams == null)
            throw new NullPointerException("Oppo Params must not be null");
        return oppoParams;
    }

    /**
     * Reads the activity from the builder's reference at call time; if the reference yields null,
     * this throws instead of passing null to the SDK.
     */
    private Activity checkActivityNotNull(UnionParamsBuilder unionParamsBuilder) {
        Activity act = unionParamsBuilder.getActivityRef().get();
        if(act == null)
            throw new NullPointerException("Activity must not be null");
        return act;
    }
}
