package com.norrovex.union.model.result;

import com.norrovex.union.model.oppo.OppoQueryOrderResult;

/**
 * The outcome of an order query; oppoResult is set only when OPPO answered.
 */
public class QueryOrderUnionResult {

    public OppoQueryOrderResult oppoResult;

    public int code;

    public String msg;

    public static QueryOrderUnionResult createError(int code, String msg) {
        QueryOrderUnionResult result = new QueryOrderUnionResult();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
