package com.norrovex.union.model.oppo;

/**
 * What OPPO answered to an order query: a status, its message, whether it succeeded, and the
 * SDK's own answer as it came.
 */
public class OppoQueryOrderResult {

    public final int status;

    public final String msg;

    public final boolean success;

    public final String response;

    public OppoQueryOrderResult(int status, String msg, boolean success, String response) {
        this.status = status;
        this.msg = msg;
        this.success = success;
        this.response = response;
    }
}
