/*
 * Collects the settings for each vendor in three maps keyed by ADVendorType: the app id, a width
 * and height for each ad type, and the loader. Setters return this for chaining, and a later call
 * for the same key replaces the earlier value. Getters return null where nothing was set.
 */
package com.norrovex.adbase.builder;

import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad settings handed to InitializeManager: each vendor's app id, ad sizes and loader.
 */
public class ADSDKBuilder {

    private final Map<ADVendorType, String> appIds = new HashMap<>();
    /**
     * Two levels: vendor, then ad type, leading to a two-element array {width, height}.
     */
    private final Map<ADVendorType, Map<ADType, int[]>> adTypeWH = new HashMap<>();
    private final Map<ADVendorType, IADTypeLoader> loaders = new HashMap<>();

    public ADSDKBuilder setAppId(ADVendorType vendorType, String appId) {
        appIds.put(vendorType, appId);
        return this;
    }

    public ADSDKBuilder setADTypeWH(ADVendorType vendorType, ADType adType, int width, int height) {
        // The inner map is made on the first size set for a vendor, so a vendor with no sizes has
        // no entry.
        Map<ADType, int[]> sizes = adTypeWH.get(vendorType);
        if (null == sizes) {
            sizes = new HashMap<>();
            adTypeWH.put(vendorType, sizes);
        }
        // A fresh array on each call: width 640 and height 100 store {640, 100}, replacing any
        // earlier size for that vendor and type.
        sizes.put(adType, new int[]{width, height});
        return this;
    }

    public ADSDKBuilder setLoader(ADVendorType vendorType, IADTypeLoader loader) {
        loaders.put(vendorType, loader);
        return this;
    }

    public String getAppId(ADVendorType vendorType) {
        return appIds.get(vendorType);
    }

    /**
     * Returns {width, height}, or null when no size is set for the vendor and type.
     */
    public int[] getADTypeWH(ADVendorType vendorType, ADType adType) {
        Map<ADType, int[]> sizes = adTypeWH.get(vendorType);
        return null == sizes ? null : sizes.get(adType);
    }

    public IADTypeLoader getLoader(ADVendorType vendorType) {
        return loaders.get(vendorType);
    }
}
