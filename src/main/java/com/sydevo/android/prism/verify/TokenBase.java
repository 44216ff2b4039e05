package com.sydevo.android.prism.verify;

/**
 * What PrismSDK's auth server answers for a channel login, in the order of its fields: ukey,
 * sdkuserid, sdkusername, sdknickname, token, extension.
 */
public class TokenBase {

    private String uKey;
    private String sdkUserId;
    private String sdkUserName;
    private String sdkNickName;
    private String token;
    private String extension;

    /**
     * The empty token: no login, not a success.
     */
    public TokenBase() {
    }

    /**
     * All six are Strings, so swapped arguments still compile. Keep this order.
     */
    public TokenBase(String uKey, String sdkUserId, String sdkUserName, String sdkNickName, String token, String extension) {
        this.uKey = uKey;
        this.sdkUserId = sdkUserId;
        this.sdkUserName = sdkUserName;
        this.sdkNickName = sdkNickName;
        this.token = token;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public String getSDKNickName() {
        return sdkNickName;
    }

    public String getSDKUserID() {
        return sdkUserId;
    }

    public String getSDKUserName() {
        return sdkUserName;
    }

    public String getToken() {
        return token;
    }

    public String getUKey() {
        return uKey;
    }

    /**
     * A token is a success when the server gave it a ukey.
     */
    public boolean isSuccess() {
        // A non-null but empty ukey is a failure too.
        return uKey != null && uKey.length() > 0;
    }
}
