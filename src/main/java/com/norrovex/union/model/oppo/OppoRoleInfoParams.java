/*
 * Holds the role data reported to OPPO as six String fields with chained setters that return this,
 * so a role can be filled in one expression and passed to OppoParams.setRoleInfo. Nothing is
 * validated or defaulted here, and an unset field reads back as null.
 */
package com.norrovex.union.model.oppo;

/**
 * The player's role as reported to OPPO. The level is a String that the vendor parses as an int.
 */
public class OppoRoleInfoParams {

    private String mRoleId;

    private String mRoleName;

    /**
     * Stored exactly as given: "12" reads back as "12". Non-numeric text is not refused here and
     * only fails where the level is parsed.
     */
    private String mRoleLevel;

    /**
     * The server area's id and its name are set separately, and nothing keeps the two consistent.
     */
    private String mServiceAreaId;

    private String mServiceAreaName;

    private String mChapter;

    public OppoRoleInfoParams setRoleId(String roleId) {
        mRoleId = roleId;
        return this;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public OppoRoleInfoParams setRoleName(String roleName) {
        mRoleName = roleName;
        return this;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public OppoRoleInfoParams setRoleLevel(String roleLevel) {
        mRoleLevel = roleLevel;
        return this;
    }

    public String getRoleLevel() {
        return mRoleLevel;
    }

    public OppoRoleInfoParams setServiceAreaId(String serviceAreaId) {
        mServiceAreaId = serviceAreaId;
        return this;
    }

    public String getServiceAreaId() {
        return mServiceAreaId;
    }

    public OppoRoleInfoParams setServiceAreaName(String serviceAreaName) {
        mServiceAreaName = serviceAreaName;
        return this;
    }

    public String getServiceAreaName() {
        return mServiceAreaName;
    }

    public OppoRoleInfoParams setChapter(String chapter) {
        mChapter = chapter;
        return this;
    }

    public String getChapter() {
        return mChapter;
    }
}
