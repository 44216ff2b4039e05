/*
 * Flattens a signed-in user's credentials and one PrismExtraParameters role record into the string
 * map that ServerApi.requestRoleData posts to /role.
 */
package com.sydevo.android.prism.network.order;

import com.sydevo.android.prism.open.parameters.PrismExtraParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * The role data of a signed-in user, sent to PrismSDK's server.
 */
public class RoleDataRequest {

    private final Map<String, String> params = new HashMap<String, String>();

    public RoleDataRequest(String appId, String appKey, String channelId, String uKey, String token,
            PrismExtraParameters data) {
        // Unlike AuthRequest, the ids arrive here already as strings and go in unchanged.
        params.put("appid", appId);
        params.put("appkey", appKey);
        params.put("channel", channelId);
        params.put("ukey", uKey);
        params.put("token", token);
        // The data type and both times pass through String.valueOf; the other role fields are
        // taken from the getters as they come.
        params.put("datatype", String.valueOf(data.getDataType()));
        params.put("serverid", data.getServerID());
        params.put("servername", data.getServerName());
        params.put("roleid", data.getRoleID());
        params.put("rolename", data.getRoleName());
        params.put("rolelevel", data.getRoleLevel());
        params.put("rolesociety", data.getRoleSociaty());
        params.put("rolecreatetime", String.valueOf(data.getRoleCreateTime()));
        // Fourteen keys in all, one put each, so a later put with the same key would replace the
        // earlier value.
        params.put("roleleveluptime", String.valueOf(data.getRoleLevelUpTime()));
    }

    public Map<String, String> getParams() {
        // Answers the live map, not a copy.
        return params;
    }
}
