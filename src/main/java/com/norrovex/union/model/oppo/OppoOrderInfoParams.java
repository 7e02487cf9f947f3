/*
 * Holds one order for an OPPO payment as six String fields behind chained setters. Each setter
 * returns this, so a caller can fill an order in one expression and hand it to
 * OppoParams.setOrderInfo. No field is checked or defaulted here, and an unset field reads back as
 * null.
 */
package com.norrovex.union.model.oppo;

/**
 * An order to pay through OPPO. The amount is a String that the vendor parses as an int.
 */
public class OppoOrderInfoParams {

    private String mOrder;

    private String mAttach;

    /**
     * Any text is accepted, including empty or non-numeric text such as "9.99". No check runs on
     * set, so a bad amount only surfaces later, where the vendor parses it.
     */
    private String mAmount;

    private String mProductDesc;

    private String mProductName;

    private String mCallbackUrl;

    public OppoOrderInfoParams setOrder(String order) {
        mOrder = order;
        return this;
    }

    public String getOrder() {
        return mOrder;
    }

    public OppoOrderInfoParams setAttach(String attach) {
        mAttach = attach;
        return this;
    }

    public String getAttach() {
        return mAttach;
    }

    public OppoOrderInfoParams setAmount(String amount) {
        mAmount = amount;
        return this;
    }

    public String getAmount() {
        return mAmount;
    }

    public OppoOrderInfoParams setProductDesc(String productDesc) {
        mProductDesc = productDesc;
        return this;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public OppoOrderInfoParams setProductName(String productName) {
        mProductName = productName;
        return this;
    }

    public String getProductName() {
        return mProductName;
    }

    public OppoOrderInfoParams setCallbackUrl(String callbackUrl) {
        mCallbackUrl = callbackUrl;
        return this;
    }

    public String getCallbackUrl() {
        return mCallbackUrl;
    }
}
