/*
 * Carries per-vendor params for one request. Only an OPPO slot exists; it stays null until
 * setOppoParams is called, and that setter chains.
 */
package com.norrovex.union.model.params;

import com.norrovex.union.model.oppo.OppoParams;

/**
 * A request's params, one set per vendor.
 */
public class UnionParams {

    private OppoParams mOppoParams;

    public UnionParams setOppoParams(OppoParams oppoParams) {
        mOppoParams = oppoParams;
        return this;
    }

    public OppoParams getOppoParams() {
        return mOppoParams;
    }
}
