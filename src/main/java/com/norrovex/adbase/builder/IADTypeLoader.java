package com.norrovex.adbase.builder;

import android.content.Context;

import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.AdParamsBuilder;

/**
 * One vendor's ad loader: InitializeManager starts it with the ad settings, and the caller then loads
 * ads through it with the callback that fits the ad type.
 */
public interface IADTypeLoader {

    void initSDK(Context context, ADSDKBuilder builder);

    <Callback> void loadAD(AdParamsBuilder builder, String posId, Callback callback);

    void recycleAD(ADEntry entry);
}
