package com.sydevo.android.prism.network.order;

public class PayOrderInfo {

    private String productName = "";
    private String productId = "";
    private String productDesc = "";
    private long amount = 0;

    private String roleName = "";
    private String roleId = "";

    private String currency = "RMB";

    private long timestamp = 0;
    private String callbackUrl = "";

    private String serverId = "";
    private String serverName = "";

    private String playerId = "";
    private String playerName = "";
    private String playerLevel = "";
    private String vipLevel = "";

    private String notifyUrl = "";
    private String extraInfo = "";

    public String getProductName() {
        return productName;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public long getAmount() {
        return amount;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPlayerLevel() {
        return playerLevel;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
