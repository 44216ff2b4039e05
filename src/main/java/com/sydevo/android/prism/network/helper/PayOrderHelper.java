/*
 * Turns an order-creation server reply into an OrderResult for the base class's listeners,
 * following the same decision path as the login helper. An empty body, an empty transformed reply,
 * code 1, another code or a parse failure each lead to one notify call. The transformed reply is
 * also logged at info level.
 */
package com.sydevo.android.prism.network.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sydevo.android.prism.network.model.OrderResult;
import com.sydevo.android.prism.open.network.NetworkErrorCode;
import com.sydevo.android.prism.open.network.NetworkHelper;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class PayOrderHelper extends NetworkHelper<OrderResult> {

    private static final String TAG = PayOrderHelper.class.getSimpleName();

    public PayOrderHelper(Context context, int type) {
        super(context, type);
    }

    @Override
    protected void disposeResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                String reply = transformResponse(response);
                if (TextUtils.isEmpty(reply)) {
                    notifyErrorHappened(NetworkErrorCode.RESPONSE_FORMAT_ERROR,
                            responseContentFormatError(),
                            getExtra());
                } else {
                    // The full transformed reply, order data included, is written to the info log.
                    Log.i(TAG, "# II: PDNH: " + reply);
                    JSONObject jsonReply = new JSONObject(reply);
                    // success parameter
                    int code = jsonReply.getInt("code");
                    String msg = jsonReply.getString("msg");
                    // result model
                    boolean success = (code == 1);
                    if (success) {
                        OrderResult model = new OrderResult();
                        model.setSuccess(success);
                        model.setCode(code);
                        model.setMessage(msg);
                        // data
                        JSONObject jsonData = jsonReply.getJSONObject("data");
                        // orderid, cporderid and sign are required, so a missing key throws and
                        // turns the reply into a parse error.
                        model.setOrderId(jsonData.getString("orderid"));
                        model.setCpOrderId(jsonData.getString("cporderid"));
                        model.setSign(jsonData.getString("sign"));
                        // optString makes spcialpara optional; when it is absent the extra is set
                        // to an empty string.
                        model.setExtra(jsonData.optString("spcialpara"));

                        notifyDataChanged(model, getExtra());
                    } else {
                        notifyErrorHappened(code, msg, getExtra());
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
        // Network failures arrive with the fixed Volley error code and the message the base class
        // supplies.
        notifyErrorHappened(NetworkErrorCode.VOLLEY_ERROR_CODE, message, getExtra());
    }
}
