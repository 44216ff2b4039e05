/*
 * Mutable holder for one payment order, with a setter for every field and getters for the product,
 * amount, role, currency, time, callback URL, server and player fields. getParams flattens part of
 * the fields into the string map sent with the order, renames them to the server's keys and turns
 * the two numeric fields into decimal strings. String fields start empty, the numbers start at 0
 * and the currency starts as RMB, so each map entry has a value even when its setter was never
 * called.
 */
package com.sydevo.android.prism.network.order;

import java.util.HashMap;
import java.util.Map;

public class PayOrderInfo {

    /**
     * These identity, signing and version fields have setters but no getters and are read only by
     * getParams.
     */
    private String appId = "";
    private String appKey = "";
    private String channelId = "";
    private String uKey = "";
    private String cpOrderId = "";
    private String sign = "";
    private String prismSDKVersionCode = "";
    private String accessSDKVersionCode = "";

    private String productName = "";
    private String productId = "";
    private String productDesc = "";
    /**
     * Sent as the money entry through String.valueOf, so 600 becomes "600"; no unit conversion is
     * applied.
     */
    private long amount = 0;

    private String roleName = "";
    private String roleId = "";

    /**
     * The currency code sent when setCurrency is never called.
     */
    private String currency = "RMB";

    /**
     * Sent as the time entry; if setTimestamp is never called, the map carries "0".
     */
    private long timestamp = 0;
    /**
     * Unlike serverId and serverName, callbackUrl, the four player and vip fields and notifyUrl
     * have no entry in the map getParams builds.
     */
    private String callbackUrl = "";

    private String serverId = "";
    private String serverName = "";

    private String playerId = "";
    private String playerName = "";
    private String playerLevel = "";
    private String vipLevel = "";

    private String notifyUrl = "";
    /**
     * Sent under the extension key.
     */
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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUKey(String uKey) {
        this.uKey = uKey;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrismSDKVersionCode(String prismSDKVersionCode) {
        this.prismSDKVersionCode = prismSDKVersionCode;
    }

    public void setAccessSDKVersionCode(String accessSDKVersionCode) {
        this.accessSDKVersionCode = accessSDKVersionCode;
    }

    /**
     * The order as PrismSDK's server takes it.
     */
    public Map<String, String> getParams() {
        // A new map is built on each call, so later setter calls do not change a map already
        // returned; a setter given null puts a null value here, which HashMap accepts.
        Map<String, String> params = new HashMap<String, String>();
        // Keys are renamed for the server, with nineteen entries in all: channelId goes out as
        // channel, amount as money, productDesc as description and extraInfo as extension.
        params.put("appid", appId);
        params.put("appkey", appKey);
        params.put("channel", channelId);
        params.put("ukey", uKey);
        params.put("cporderid", cpOrderId);
        params.put("time", String.valueOf(timestamp));
        params.put("currency", currency);
        params.put("money", String.valueOf(amount));
        params.put("productname", productName);
        params.put("productid", productId);
        params.put("description", productDesc);
        params.put("roleid", roleId);
        params.put("rolename", roleName);
        params.put("serverid", serverId);
        params.put("servername", serverName);
        params.put("extension", extraInfo);
        // sign is sent as stored; nothing here computes it or checks it against the other entries.
        params.put("sign", sign);
        params.put("sdkversion", prismSDKVersionCode);
        params.put("accessversion", accessSDKVersionCode);
        return params;
    }
}
