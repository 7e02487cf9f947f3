// Stand-in for the OPPO game-centre SDK (sign-in and billing): the player's role as reported.
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

/**
 * An unchangeable role report, and of its seven values only the role ID and level can be read
 * back.
 */
public class ReportUserGameInfoParam {

    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String realmId;
    private final String realmName;
    private final String chapter;
    private final Map<String, Object> extra;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
            String realmName, String chapter, Map<String, Object> extra) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.realmId = realmId;
        this.realmName = realmName;
        this.chapter = chapter;
        this.extra = extra;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
