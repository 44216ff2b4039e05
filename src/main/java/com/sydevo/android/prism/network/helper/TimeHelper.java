/*
 * Fetches server time. The reply first goes through decryptResponse, which decrypts it with
 * CipherDES unless it already reads as JSON. Success is then judged by the presence of a time key
 * rather than by a code field. A successful reply becomes a TimeResult with code 1 and an empty
 * message; the other outcomes mirror the other helpers.
 */
package com.sydevo.android.prism.network.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sydevo.android.base.crypto.CipherDES;
import com.sydevo.android.prism.network.constants.SignKeys;
import com.sydevo.android.prism.network.model.TimeResult;
import com.sydevo.android.prism.open.network.NetworkErrorCode;
import com.sydevo.android.prism.open.network.NetworkHelper;
import com.sydevo.android.prism.utils.JsonChecker;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class TimeHelper extends NetworkHelper<TimeResult> {

    private static final String TAG = TimeHelper.class.getSimpleName();

    public TimeHelper(Context context, int type) {
        super(context, type);
    }

    /**
     * 专用于解密服务器端加密数据：首先{@link JsonChecker#isJsonString(String)}
     * 判断字符串，如果能够作为标准json字符串则不进行解密，否则进行解密处理，解
     * 密后如果为空将返回空字符串
     *
     * @param response
     *         待解密的服务器端响应内容
     * @return 服务器端数据解密后的字符串
     */
    protected static String decryptResponse(String response) {
        String value;

        // Empty or null input returns an empty string without touching the cipher.
        if (TextUtils.isEmpty(response)) {
            value = "";
        } else {
            // A reply that already reads as JSON is used as it is; anything else is decrypted with
            // the two keys from SignKeys.
            if (!JsonChecker.isJsonString(response)) {
                value = CipherDES.decrypt(response,
                        SignKeys.KEY_PRIMARY,
                        SignKeys.KEY_SECONDARY);
            } else {
                value = response;
            }
            // A null or empty decryption result is turned into an empty string, so callers only
            // need to test for emptiness.
            value = TextUtils.isEmpty(value) ? "" : value;
        }

        return value;
    }

    @Override
    protected void disposeResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                // This helper uses its own decryptResponse instead of the inherited
                // transformResponse.
                String reply = decryptResponse(response);
                if (TextUtils.isEmpty(reply)) {
                    notifyErrorHappened(NetworkErrorCode.RESPONSE_FORMAT_ERROR,
                            responseContentFormatError(),
                            getExtra());
                } else {
                    JSONObject jsonReply = new JSONObject(reply);
                    // success parameter
                    boolean success = jsonReply.has("time");
                    if (success) {
                        int code = 1;
                        String msg = "";
                        // result model
                        TimeResult model = new TimeResult();
                        model.setSuccess(success);
                        model.setCode(code);
                        model.setMessage(msg);
                        // data
                        model.setTime(jsonReply.getLong("time"));

                        notifyDataChanged(model, getExtra());
                    } else {
                        notifyErrorHappened(-1,
                                "error",
                                getExtra());
                    }
                }
            } catch (Exception e) {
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
        notifyErrorHappened(NetworkErrorCode.VOLLEY_ERROR_CODE, message, getExtra());
    }
}
