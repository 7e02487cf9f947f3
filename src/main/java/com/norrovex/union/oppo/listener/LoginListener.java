/*
 * Forwards the login answers from the SDK's ApiCallback to the game's UnionAbsCallback.
 */
package com.norrovex.union.oppo.listener;

import com.nearme.game.sdk.callback.ApiCallback;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.model.UnionReturn;

/**
 * Hands the SDK's login answer to the callback set last.
 */
public class LoginListener implements ApiCallback {

    private UnionAbsCallback mCallback;

    /**
     * Only the callback is kept; the params builder is ignored. This must run before the SDK
     * answers, since both handlers call mCallback directly, and a later call replaces the earlier
     * callback.
     */
    public void setCallback(UnionParamsBuilder unionParamsBuilder, UnionAbsCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(String data) {
        mCallback.onLoginCallback(true, data, UnionReturn.SUC_MSG, UnionReturn.SUC_CODE);
    }

    @Override
    public void onFailure(String msg, int code) {
        // A failure passes null data along with the SDK's own message and code.
        mCallback.onLoginCallback(false, null, msg, code);
    }
}
