package com.norrovex.union.oppo.listener;

import android.app.Application;
import android.widget.Toast;

import com.nearme.game.sdk.callback.ApiCallback;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.model.result.PayUnionResult;

/**
 * Hands the SDK's pay answer to the callback set last; a failed payment is also shown as a toast.
 */
public class PayListener implements ApiCallback {

    private Application mApplication;

    private UnionAbsCallback mCallback;

    public void setCallback(Application application, UnionAbsCallback callback) {
        mApplication = application;
        mCallback = callback;
    }

    @Override
    public void onSuccess(String data) {
        mCallback.onPayCallback(PayUnionResult.createSuccess(data));
    }

    @Override
    public void onFailure(String msg, int code) {
        Toast.makeText(mApplication, msg, Toast.LENGTH_SHORT).show();
        mCallback.onPayCallback(PayUnionResult.createError(code, msg));
    }
}
