package com.norrovex.union.model.oppo;

/**
 * The OPPO params of a request: the role to report, the order to pay, or the order number to query.
 */
public class OppoParams {

    private OppoRoleInfoParams mRoleInfo;

    private OppoOrderInfoParams mOrderInfo;

    private String mOrderNumber;

    public OppoParams setRoleInfo(OppoRoleInfoParams roleInfo) {
        mRoleInfo = roleInfo;
        return this;
    }

    public OppoRoleInfoParams getRoleInfo() {
        return mRoleInfo;
    }

    public OppoParams setOrderInfo(OppoOrderInfoParams orderInfo) {
        mOrderInfo = orderInfo;
        return this;
    }

    public OppoOrderInfoParams getOrderInfo() {
        return mOrderInfo;
    }

    public OppoParams setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
        return this;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }
}
