/*
 * Builds the parameter map and the target url of an auth request from a channel login;
 * ServerApi.requestToken reads both.
 */
package com.sydevo.android.prism.network.order;

import java.util.HashMap;
import java.util.Map;

/**
 * A channel login's token, sent to PrismSDK's auth server for the app's own user.
 */
public class AuthRequest {

    private final Map<String, String> params = new HashMap<String, String>();
    private final String url;

    public AuthRequest(int appId, String appKey, int channelId, String token, String prismSdkVersionCode,
            String accessSdkVersionCode, String url, String extension) {
        // Number arguments are stored as decimal text, e.g. channel 3 becomes "3"; string
        // arguments are stored as given.
        params.put("appid", String.valueOf(appId));
        params.put("appkey", appKey);
        params.put("channel", String.valueOf(channelId));
        params.put("token", token);
        params.put("sdkversion", prismSdkVersionCode);
        params.put("accessversion", accessSdkVersionCode);
        params.put("extension", extension);
        // The url is kept apart from the map: it says where the request goes and is not posted as
        // a parameter.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        // Answers the live map, not a copy, so changes made through it reach the request.
        return params;
    }
}
