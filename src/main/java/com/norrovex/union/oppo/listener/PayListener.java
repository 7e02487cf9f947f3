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
    public void onSuccess(String s) {
        mCallback.onPayCallback(PayUnionResult.createSuccess(s));
    }

    @Override
    public void onFailure(String s, int i) {
        Toast.makeText(mApplication, s, Toast.LENGTH_SHORT).show();
        mCallback.onPayCallback(PayUnionResult.createError(i, s));
    }
}
