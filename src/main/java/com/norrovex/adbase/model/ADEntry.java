package com.norrovex.adbase.model;

import com.norrovex.adbase.type.ADVendorType;

/**
 * A shown ad: its vendor and the vendor's ad object.
 */
public class ADEntry {

    private final ADVendorType vendorType;
    private final Object ad;

    public ADEntry(ADVendorType vendorType, Object ad) {
        this.vendorType = vendorType;
        this.ad = ad;
    }
}
