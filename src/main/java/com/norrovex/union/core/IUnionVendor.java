/*
 * Declares the operations one vendor implementation carries out for the game; App.onCreate
 * registers an OPPOUnionImpl under UnionVendorType.OPPO. Every call except initSDK takes the
 * request's params builder, plus a BaseCallback through which the answer comes back.
 */
package com.norrovex.union.core;

import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.builder.UnionPlatformBuilder;
import com.norrovex.union.callback.BaseCallback;

/**
 * One vendor's accounts and pay: what the game calls through UnionManager.
 */
public interface IUnionVendor {

    /**
     * Takes a platform builder such as the one App.onCreate makes, so getApplication and getAppId
     * with the vendor's type give the vendor its context and id.
     */
    void initSDK(UnionPlatformBuilder unionPlatformBuilder);

    void login(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void reportRoleInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void pay(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void consumePurchase(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void exitApp(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void queryOrderInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void supplyOrderNumber(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void queryRealNameAuthentication(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void doRealNameAuthenticate(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);

    void checkNewestVersion(UnionParamsBuilder unionParamsBuilder, BaseCallback callback);
}
