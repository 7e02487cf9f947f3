/*
 * Lists the answers a game receives from vendor calls, one abstract method per kind of answer.
 * Login and role reporting pass flat success, data, message and code values, as LoginListener
 * does. Pay, order and real-name answers arrive as result objects, and exit and version checks
 * pass less.
 */
package com.norrovex.union.callback;

import com.norrovex.union.model.result.PayUnionResult;
import com.norrovex.union.model.result.QueryOrderUnionResult;
import com.norrovex.union.model.result.RealNameUnionResult;

/**
 * The answers of the vendor calls, implemented by the game.
 */
public abstract class UnionAbsCallback implements BaseCallback {

    public abstract void onLoginCallback(boolean success, String data, String msg, int code);

    public abstract void onReportRoleInfoCallback(boolean success, String data, String msg, int code);

    public abstract void onPayCallback(PayUnionResult result);

    public abstract void onExitGame();

    public abstract void onQueryOrderCallback(QueryOrderUnionResult result);

    public abstract void onQueryRealNameCallback(RealNameUnionResult result);

    public abstract void onCheckNewestVersionCallback(boolean success);
}
