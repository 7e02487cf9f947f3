/*
 * Gives payment outcomes as public fields, built through two factories.
 */
package com.norrovex.union.model.result;

import com.norrovex.union.model.UnionReturn;

/**
 * The outcome of a payment.
 */
public class PayUnionResult {

    public boolean success;

    public int code;

    public String msg;

    public static PayUnionResult createSuccess(String msg) {
        PayUnionResult result = new PayUnionResult();
        result.success = true;
        result.code = UnionReturn.SUC_CODE;
        result.msg = msg;
        return result;
    }

    /**
     * success keeps Java's default of false, so a failure is read from success, not from code. Any
     * code is stored as given, even SUC_CODE.
     */
    public static PayUnionResult createError(int code, String msg) {
        PayUnionResult result = new PayUnionResult();
        result.code = code;
        result.msg = msg;
        return result;
    }
}
