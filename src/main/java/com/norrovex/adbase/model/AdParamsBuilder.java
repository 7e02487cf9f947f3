/*
 * Carries one request's settings to a loader's loadAD. Setters store a value and return this for
 * chaining, and getters hand it back unchanged. Unset fields keep Java defaults: a null type and
 * model, a size of 0 and a false cachedAbort.
 */
package com.norrovex.adbase.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.norrovex.adbase.type.ADType;

import java.lang.ref.WeakReference;

/**
 * One load's request. The activity and container are held weakly; a width or height of 0 or less
 * means the configured size.
 */
public class AdParamsBuilder {

    private ADType adType;
    /**
     * Starting from a reference to null lets readers call get() without checking the reference;
     * get() returns null both while unset and after the activity is collected.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private WeakReference<ViewGroup> containerRef = new WeakReference<>(null);
    private int width;
    private int height;
    private ADUnionModel adUnionModel;
    private boolean cachedAbort;

    public AdParamsBuilder setAdType(ADType adType) {
        this.adType = adType;
        return this;
    }

    public AdParamsBuilder setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    public AdParamsBuilder setContainer(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        return this;
    }

    public AdParamsBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public AdParamsBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdParamsBuilder setAdUnionModel(ADUnionModel adUnionModel) {
        this.adUnionModel = adUnionModel;
        return this;
    }

    public AdParamsBuilder setCachedAbort(boolean cachedAbort) {
        this.cachedAbort = cachedAbort;
        return this;
    }

    public ADType getAdType() {
        return adType;
    }

    /**
     * Callers must call get() and handle null, because the activity may have been collected since
     * it was set.
     */
    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public WeakReference<ViewGroup> getContainerRef() {
        return containerRef;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ADUnionModel getAdUnionModel() {
        return adUnionModel;
    }

    public boolean isCachedAbort() {
        return cachedAbort;
    }
}
