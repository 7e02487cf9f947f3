package com.norrovex.union.builder;

import android.app.Activity;

import com.norrovex.union.model.params.UnionParams;

import java.lang.ref.WeakReference;

/**
 * One request to a vendor: the activity it runs in and its params.
 */
public class UnionParamsBuilder {

    // Until an activity is set, the reference holds none, so the vendor reports it missing.
    private WeakReference<Activity> mActivityRef = new WeakReference<>(null);

    private UnionParams mUnionParams;

    public UnionParamsBuilder setActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
        return this;
    }

    public WeakReference<Activity> getActivityRef() {
        return mActivityRef;
    }

    public UnionParamsBuilder setUnionParams(UnionParams unionParams) {
        mUnionParams = unionParams;
        return this;
    }

    public UnionParams getUnionParams() {
        return mUnionParams;
    }
}
