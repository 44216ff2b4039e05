/*
 * The auth server's answer to a channel login: a ukey, the SDK user's id, name and nickname, a
 * token and extension text, each with a plain getter and setter on top of ResultBase's outcome. It
 * has the same six fields in the same order as TokenBase.
 */
package com.sydevo.android.prism.network.model;

public class TokenResult extends ResultBase {

    /**
     * The field is spelled uKey, but its accessors are getUKey and setUKey.
     */
    private String uKey;
    private String sdkUserId;
    private String sdkUserName;
    private String sdkNickName;
    private String token;
    private String extension;

    public String getUKey() {
        return uKey;
    }

    public void setUKey(String uKey) {
        this.uKey = uKey;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getSdkUserName() {
        return sdkUserName;
    }

    public void setSdkUserName(String sdkUserName) {
        this.sdkUserName = sdkUserName;
    }

    public String getSdkNickName() {
        return sdkNickName;
    }

    public void setSdkNickName(String sdkNickName) {
        this.sdkNickName = sdkNickName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
