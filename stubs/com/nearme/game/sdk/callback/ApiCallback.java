// Stand-in for the OPPO game-centre SDK (sign-in and billing): the answer of one SDK call.
package com.nearme.game.sdk.callback;

public interface ApiCallback {

    void onSuccess(String data);

    void onFailure(String msg, int code);
}
