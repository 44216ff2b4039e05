/*
 * Turns a login server reply into a TokenResult and reports it to the base class's listeners. An
 * empty reply, a reply that transformResponse reduces to empty, a reply with code 1, a reply with
 * another code and an unparsable reply each end in exactly one notify call. Network failures are
 * forwarded with a fixed error code.
 */
package com.sydevo.android.prism.network.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sydevo.android.prism.network.model.TokenResult;
import com.sydevo.android.prism.open.network.NetworkErrorCode;
import com.sydevo.android.prism.open.network.NetworkHelper;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class LoginHelper extends NetworkHelper<TokenResult> {

    private static final String TAG = "Prism_" + LoginHelper.class.getSimpleName();

    public LoginHelper(Context context, int type) {
        super(context, type);
    }

    @Override
    protected void disposeResponse(String response) {
        // An empty or null body is reported as RESPONSE_IS_NULL before any decoding.
        if (!TextUtils.isEmpty(response)) {
            try {
                // transformResponse is inherited; an empty result from it counts as a format error
                // rather than a parse error.
                String reply = transformResponse(response);
                if (TextUtils.isEmpty(reply)) {
                    notifyErrorHappened(NetworkErrorCode.RESPONSE_FORMAT_ERROR,
                            responseContentFormatError(),
                            getExtra());
                } else {
                    JSONObject jsonReply = new JSONObject(reply);
                    // success parameter
                    int code = jsonReply.getInt("code");
                    String msg = jsonReply.getString("msg");
                    // result model
                    boolean success = (code == 1);
                    if (success) {
                        TokenResult model = new TokenResult();
                        model.setSuccess(success);
                        model.setCode(code);
                        model.setMessage(msg);
                        // data
                        JSONObject jsonData = jsonReply.getJSONObject("data");
                        model.setUKey(jsonData.getString("ukey"));
                        model.setSdkUserId(jsonData.getString("sdkuserid"));
                        model.setSdkUserName(jsonData.getString("sdkusername"));
                        model.setSdkNickName(jsonData.getString("sdknickname"));
                        model.setToken(jsonData.getString("token"));
                        model.setExtension(jsonData.getString("extension"));

                        notifyDataChanged(model, getExtra());
                    } else {
                        notifyErrorHappened(code, msg, getExtra());
                    }
                }
            } catch (Exception e) {
                // Any exception inside the try, including a missing code or msg key, ends here.
                notifyErrorHappened(NetworkErrorCode.RESPONSE_FORMAT_ERROR,
                        responseContentParseError(),
                        getExtra());
            }
        } else {
            notifyErrorHappened(NetworkErrorCode.RESPONSE_IS_NULL,
                    responseContentEmpty(),
                    getExtra());
        }
    }

    @Override
    protected void disposeVolleyError(VolleyError volleyError, String message) {
        // The Volley error object is not inspected; only the prepared message is passed on.
        notifyErrorHappened(NetworkErrorCode.VOLLEY_ERROR_CODE, message, getExtra());
    }
}
