package com.norrovex.adbase.model;

/**
 * The app's name and description, shown by splash ads.
 */
public class ADUnionModel {

    private final String appName;
    private final String appDesc;

    public ADUnionModel(String appName, String appDesc) {
        this.appName = appName;
        this.appDesc = appDesc;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }
}
