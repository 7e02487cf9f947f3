/*
 * Names the vendor types that builders key their app ids and implementations by.
 */
package com.norrovex.union.type;

public enum UnionVendorType {
    OPPO
}
