package com.norrovex.union.model;

/**
 * The codes and messages that the union module answers with.
 */
public class UnionReturn {

    public static final int SUC_CODE = 0;

    public static final int ERR_CODE = -1;

    public static final String SUC_MSG = "success";

    public static final String ERR_ROLE_INFO_EMPTY = "role info is empty";

    public static final String ERR_ORDER_INFO_EMPTY = "order info is empty";

    public static final String ERR_NOT_SUPPORT = "not supported";
}
