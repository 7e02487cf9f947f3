/*
 * The ad vendors, each carrying the name that getVendor returns.
 */
package com.norrovex.adbase.type;

public enum ADVendorType {
    OPPO("oppo");

    private final String vendor;

    ADVendorType(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }
}
