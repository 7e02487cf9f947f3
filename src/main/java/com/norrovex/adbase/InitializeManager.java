package com.norrovex.adbase;

import android.content.Context;

import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;

/**
 * Keeps the ad settings and starts each configured loader with them.
 */
public class InitializeManager {

    private static final InitializeManager INSTANCE = new InitializeManager();

    private ADSDKBuilder builder;

    public static InitializeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the builder first, because each loader's initSDK reads its settings back from here.
     */
    public void init(Context context, ADSDKBuilder builder) {
        this.builder = builder;
        for (ADVendorType vendorType : ADVendorType.values()) {
            IADTypeLoader loader = builder.getLoader(vendorType);
            if (null != loader) {
                loader.initSDK(context, builder);
            }
        }
    }

    public String getAppId(ADVendorType vendorType) {
        return builder.getAppId(vendorType);
    }

    /**
     * Returns {width, height}, or null when none is set.
     */
    public int[] getADTypeWH(ADVendorType vendorType, ADType adType) {
        return builder.getADTypeWH(vendorType, adType);
    }

    public IADTypeLoader getLoader(ADVendorType vendorType) {
        return builder.getLoader(vendorType);
    }
}
