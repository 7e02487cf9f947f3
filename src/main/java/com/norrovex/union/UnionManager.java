package com.norrovex.union;

import com.norrovex.union.builder.UnionPlatformBuilder;
import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.type.UnionVendorType;

/**
 * Keeps the union settings that the app starts with and sets each vendor in them going.
 */
public class UnionManager {

    private static final UnionManager INSTANCE = new UnionManager();

    private UnionPlatformBuilder mUnionPlatformBuilder;

    public static UnionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the settings first, because a vendor's initSDK reads its app id back from here.
     */
    public void init(UnionPlatformBuilder unionPlatformBuilder) {
        mUnionPlatformBuilder = unionPlatformBuilder;
        for (IUnionVendor vendor : unionPlatformBuilder.getVendors().values()) {
            vendor.initSDK(unionPlatformBuilder);
        }
    }

    public String getAppId(UnionVendorType vendorType) {
        return mUnionPlatformBuilder.getAppId(vendorType);
    }

    public IUnionVendor getVendor(UnionVendorType vendorType) {
        return mUnionPlatformBuilder.getVendors().get(vendorType);
    }
}
