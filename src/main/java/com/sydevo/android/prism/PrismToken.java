/*
 * Login token held by the SDK: a thin subclass of TokenBase whose overrides all delegate to the
 * superclass unchanged. The no-argument form is what PrismSDK uses for an empty state on logout,
 * account switch or auth error. isSuccess() decides whether PrismSDK.onAuthResult stores the token
 * and its user ID.
 */
package com.sydevo.android.prism;

import com.sydevo.android.prism.verify.TokenBase;

public class PrismToken extends TokenBase {

    public PrismToken() {
        super();
    }


    /**
     * The auth answer's fields, in the order of TokenResult.
     */
    public PrismToken(String uKey, String sdkUserId, String sdkUserName, String sdkNickName, String token, String extension) {
        super(uKey, sdkUserId, sdkUserName, sdkNickName, token, extension);
    }


    @Override
    public String getExtension() {
        return super.getExtension();
    }


    @Override
    public String getSDKNickName() {
        return super.getSDKNickName();
    }


    @Override
    public String getSDKUserID() {
        return super.getSDKUserID();
    }


    @Override
    public String getSDKUserName() {
        return super.getSDKUserName();
    }


    @Override
    public String getToken() {
        return super.getToken();
    }


    @Override
    public String getUKey() {
        return super.getUKey();
    }


    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

}
