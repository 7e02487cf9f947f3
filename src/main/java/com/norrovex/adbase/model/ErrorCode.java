package com.norrovex.adbase.model;

/**
 * The framework's own error codes; vendor codes are passed on as the vendor gives them.
 */
public class ErrorCode {

    public static final int CODE_NOT_SUPPORT = 1001;
    public static final int CODE_PARAMS_NULL = 1002;
    public static final int CODE_AD_NULL = 1003;
    public static final int CODE_AD_NOT_AVAILABLE = 1004;
}
