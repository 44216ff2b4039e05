/*
 * Carries one player-event report for IPluginUser.submitExtraData: the event type, server and role
 * identity, role level and guild, and the role creation and level-up timestamps. The TYPE_
 * constants take the values 1 to 5, but the field is a plain int and setDataType accepts anything.
 * getRoleName and getRoleSociaty replace a missing value with an empty string, while the other
 * getters return fields as stored, null included. toString concatenates every field into labelled,
 * pipe-separated text.
 */
package com.sydevo.android.prism.open.parameters;

import android.text.TextUtils;

/**
 * 用户数据上传的类
 */
public class PrismExtraParameters {

    /**
     * 创建角色
     */
    public static final int TYPE_CREATE_ROLE = 2;

    /**
     * 选择服务器
     */
    public static final int TYPE_SELECT_SERVER = 1;

    /**
     * 角色升级
     */
    public static final int TYPE_LEVEL_UP = 4;

    /**
     * 角色进入游戏的时候上传
     */
    public static final int TYPE_ENTER_GAME = 3;

    /**
     * 角色退出游戏的时候上传
     */
    public static final int TYPE_EXIT_GAME = 5;

    /**
     * 上传数据类型：TYPE_SELECT_SERVER、TYPE_CREATE_ROLE、TYPE_ENTER_GAME、TYPE_LEVEL_UP、TYPE_EXIT_GAME
     */
    private int dataType;

    /**
     * 区服ID，以当前玩家选择的区服为准，单机游戏可以服务器ID可以传入游戏内设备ID，没有传0
     */
    private String serverID;

    /**
     * 区服名称，以当前玩家选择的区服为准，服务器名称可以传入游戏内设备名称，或者填写本大区
     */
    private String serverName;

    /**
     * 角色ID，以当前玩家选择的ID为准，没有传0
     */
    private String roleID;

    /**
     * 角色名称，以当前玩家角色，没有传空字符串
     */
    private String roleName;

    /**
     * 角色等级，以当前玩家角色为准，没有传0
     */
    private String roleLevel;

    /**
     * 角色所在帮派
     */
    private String roleSociety;

    /**
     * 玩家创建角色的时间戳，没有传0
     */
    private long roleCreateTime;

    /**
     * 玩家等级提升的时间戳，没有传0
     */
    private long roleLevelUpTime;

    /**
     * 构造方法
     */
    public PrismExtraParameters() {
    }

    /**
     * 获得数据类型
     *
     * @return 数据类型：TYPE_SELECT_SERVER、TYPE_CREATE_ROLE、TYPE_ENTER_GAME、TYPE_LEVEL_UP、TYPE_EXIT_GAME
     */
    public int getDataType() {
        // 0 when never set, which matches none of the TYPE_ constants.
        return dataType;
    }

    /**
     * 设置数据类型
     * 
     * @param dataType 数据类型：TYPE_SELECT_SERVER、TYPE_CREATE_ROLE、TYPE_ENTER_GAME、TYPE_LEVEL_UP、TYPE_EXIT_GAME
     */
    public void setDataType(int dataType) {
        // Stored without checking, so values outside 1 to 5 are accepted.
        this.dataType = dataType;
    }

    /**
     * 获得角色创建时间
     *
     * @return 玩家创建角色的时间戳，没有传0
     */
    public long getRoleCreateTime() {
        // Returns 0 when never set, the same value the field docs use for "none".
        return roleCreateTime;
    }

    /**
     * 设置角色创建时间
     * 
     * @param roleCreateTime 玩家创建角色的时间戳，没有传0
     */
    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    /**
     * 获得角色ID
     *
     * @return 角色ID，以当前玩家选择的ID为准，没有传0
     */
    public String getRoleID() {
        return roleID;
    }

    /**
     * 设置角色ID
     * 
     * @param roleID 角色ID，以当前玩家选择的ID为准，没有传0
     */
    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    /**
     * 获得角色等级
     *
     * @return 角色等级，以当前玩家角色为准，没有传0
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * 设置角色等级
     * 
     * @param roleLevel 角色等级，以当前玩家角色为准，没有传0
     */
    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    /**
     * 获得角色等级升级时间
     *
     * @return 玩家等级提升的时间戳，没有传0
     */
    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    /**
     * 设置角色等级升级时间
     * 
     * @param roleLevelUpTime 玩家等级提升的时间戳，没有传0
     */
    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    /**
     * 获得角色名称
     *
     * @return 角色名称，以当前玩家角色为准，没有时为空字符串
     */
    public String getRoleName() {
        // TextUtils.isEmpty covers both null and "", so a null name comes back as an empty string.
        return TextUtils.isEmpty(roleName) ? "" : roleName;
    }

    /**
     * 设置角色名称
     * 
     * @param roleName 角色名称，以当前玩家角色为准，没有传空字符串
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 获得帮派信息
     *
     * @return 角色所在帮派
     */
    public String getRoleSociaty() {
        // Replaces only null with ""; getRoleName and this method are the only getters here that
        // substitute a value.
        return roleSociety == null ? "" : roleSociety;
    }

    /**
     * 设置帮派信息
     * 
     * @param society 角色所在帮派
     */
    public void setRoleSociaty(String society) {
        this.roleSociety = society;
    }

    /**
     * 获得区服ID
     *
     * @return 区服ID，以当前玩家选择的区服为准，游戏内设备ID
     */
    public String getServerID() {
        // Returns null if never set; no default such as 0 is filled in here.
        return serverID;
    }

    /**
     * 设置区服ID
     * 
     * @param serverID 区服ID，以当前玩家选择的区服为准，游戏内设备ID
     */
    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    /**
     * 获得区服名称
     *
     * @return 区服名称，以当前玩家选择的区服为准，游戏内设备名称
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * 设置区服名称
     * 
     * @param serverName 区服名称，以当前玩家选择的区服为准，服务器名称可以传入游戏内设备名称，或者填写本大区
     */
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Reads the fields directly, not through the getters, so unset strings print as "null". For
     * example, dataType 3 and serverID "s1" with nothing else set gives
     * DT:3|SI:s1|SN:null|RI:null|RN:null|RL:null|RS:null|RCT:0|RLT:0.
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("DT:").append(dataType);
        buffer.append('|');
        buffer.append("SI:").append(serverID);
        buffer.append('|');
        buffer.append("SN:").append(serverName);
        buffer.append('|');
        buffer.append("RI:").append(roleID);
        buffer.append('|');
        buffer.append("RN:").append(roleName);
        buffer.append('|');
        buffer.append("RL:").append(roleLevel);
        buffer.append('|');
        buffer.append("RS:").append(roleSociety);
        buffer.append('|');
        buffer.append("RCT:").append(roleCreateTime);
        buffer.append('|');
        // No separator follows the last field.
        buffer.append("RLT:").append(roleLevelUpTime);
        // DT:1|SI:1|SN:1|RI:1|RN:1|RL:1|RS:1|RCT:2|RLT:2
        return buffer.toString();
    }

}
