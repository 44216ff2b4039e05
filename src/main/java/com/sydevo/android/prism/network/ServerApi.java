/*
 * Sends PrismSDK's four server calls as POSTs, each through the NetworkHelper subclass that fits
 * its answer, built with the caller's context and sequence number. Every public method works out a
 * url and a parameter map, then hands them with the helper and listener to send, which attaches
 * the listener before posting. The auth url comes from the AuthRequest itself; the other three
 * urls are the configured server url with a fixed path added, so the SDK's params must be loaded
 * before those three are called.
 */
package com.sydevo.android.prism.network;

import android.content.Context;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.network.helper.LoginHelper;
import com.sydevo.android.prism.network.helper.PayOrderHelper;
import com.sydevo.android.prism.network.helper.ResultHelper;
import com.sydevo.android.prism.network.helper.TimeHelper;
import com.sydevo.android.prism.network.model.OrderResult;
import com.sydevo.android.prism.network.model.RoleResult;
import com.sydevo.android.prism.network.model.TimeResult;
import com.sydevo.android.prism.network.model.TokenResult;
import com.sydevo.android.prism.network.order.AuthRequest;
import com.sydevo.android.prism.network.order.PayOrderInfo;
import com.sydevo.android.prism.network.order.RoleDataRequest;
import com.sydevo.android.prism.open.network.NetworkHelper;
import com.sydevo.android.prism.open.network.NetworkListener;

import java.util.Collections;
import java.util.Map;

/**
 * PrismSDK's server: the auth of a channel login goes to "prism_auth_url"; server time, pay
 * orders and role data go to "prism_server_url" + /time, /order and /role.
 */
public class ServerApi {

    public static void requestToken(Context context, int sequenceNumber, AuthRequest request,
            NetworkListener<TokenResult> listener) {
        send(new LoginHelper(context, sequenceNumber), listener, request.getUrl(), request.getParams());
    }

    public static void requestServerTime(Context context, int sequenceNumber, NetworkListener<TimeResult> listener) {
        // The time request carries only the app id, as decimal text; e.g. app id 1024 is posted as
        // appid=1024.
        send(new TimeHelper(context, sequenceNumber), listener, serverUrl("/time"),
                Collections.singletonMap("appid", String.valueOf(PrismSDK.getInstance().getAppID())));
    }

    public static void requestOrder(Context context, int sequenceNumber, PayOrderInfo order,
            NetworkListener<OrderResult> listener) {
        send(new PayOrderHelper(context, sequenceNumber), listener, serverUrl("/order"), order.getParams());
    }

    public static void requestRoleData(Context context, int sequenceNumber, RoleDataRequest request,
            NetworkListener<RoleResult> listener) {
        // Role data goes through the plain ResultHelper, since RoleResult has nothing beyond the
        // shared outcome.
        send(new ResultHelper(context, sequenceNumber), listener, serverUrl("/role"), request.getParams());
    }

    private static <T> void send(NetworkHelper<T> helper, NetworkListener<T> listener, String url,
            Map<String, String> params) {
        // The listener is set before the request goes out, so the helper already holds it when the
        // answer comes back.
        helper.setUiDataListener(listener);
        helper.sendPostRequest(url, params);
    }

    private static String serverUrl(String path) {
        return PrismSDK.getInstance().getSDKParams().getString("prism_server_url") + path;
    }

    private ServerApi() {
    }
}
