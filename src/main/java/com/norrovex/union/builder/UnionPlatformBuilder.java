/*
 * Collects the start-up settings a vendor reads: the Application fixed by the constructor, and
 * per-vendor-type app ids and IUnionVendor implementations in two hash maps. Setters return the
 * builder so calls chain, as App.onCreate does before passing it to UnionManager.init. Setting the
 * same type twice keeps only the later value, and an unset type's app id reads as null.
 */
package com.norrovex.union.builder;

import android.app.Application;

import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.type.UnionVendorType;

import java.util.HashMap;
import java.util.Map;

/**
 * The union settings: the application, and each vendor's app id and implementation.
 */
public class UnionPlatformBuilder {

    private final Application mApplication;

    private final Map<UnionVendorType, String> mAppIds = new HashMap<>();

    private final Map<UnionVendorType, IUnionVendor> mVendors = new HashMap<>();

    public UnionPlatformBuilder(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public UnionPlatformBuilder setAppId(UnionVendorType vendorType, String appId) {
        mAppIds.put(vendorType, appId);
        return this;
    }

    public String getAppId(UnionVendorType vendorType) {
        return mAppIds.get(vendorType);
    }

    public UnionPlatformBuilder setVendor(UnionVendorType vendorType, IUnionVendor vendor) {
        mVendors.put(vendorType, vendor);
        return this;
    }

    /**
     * Hands out the map itself, not a copy, so changes made through it change the builder.
     */
    public Map<UnionVendorType, IUnionVendor> getVendors() {
        return mVendors;
    }
}
