package com.sydevo.android.prism;

import com.sydevo.android.prism.verify.TokenBase;

public class PrismToken extends TokenBase {

    /**
     * An empty token, used for logout, switch account and failed auth.
     */
    public PrismToken() {
        super();
    }


    /**
     * Argument order matters: it follows TokenResult as token, user id, nickname, extra, sign,
     * timestamp.
     */
    public PrismToken(String sukey, String suid, String sunickname, String extension, String ukey, String utimestamp) {
        super(sukey, suid, sunickname, extension, ukey, utimestamp);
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
