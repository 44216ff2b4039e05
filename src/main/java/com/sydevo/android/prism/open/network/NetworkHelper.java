/*
 * Runs one Volley string request and routes its outcome to a NetworkListener, with subclasses
 * turning the reply into a T. The caller builds a subclass with a sequence number, optionally sets
 * extra and a listener, and then sends a GET or POST; addToQueue resets that number's
 * RequestManager flag before queueing. Volley's success text goes to disposeResponse, and failures
 * get a localized message before they reach disposeVolleyError. Subclasses report through the
 * notify methods, which deliver only while the flag is held and then remove it.
 */
package com.sydevo.android.prism.open.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sydevo.android.common.annotation.KeepIt;
import com.sydevo.android.prism.network.request.ParamsStringRequest;
import com.sydevo.android.prism.network.request.RequestManager;
import com.sydevo.android.prism.utils.JsonChecker;
import com.sydevo.android.prism.utils.Resource;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;

public abstract class NetworkHelper<T> implements
        Response.ErrorListener,
        Response.Listener<String> {

    private static final String logTag = "Prism_" + NetworkHelper.class.getSimpleName();

    private Context context;
    private NetworkListener<T> listener;
    private Bundle extra;
    /**
     * Identifies this request throughout: it is the Volley tag, the RequestManager flag key, and
     * the first argument of every listener callback.
     */
    private int sequenceNumber;

    private static AtomicInteger sequenceCounter = new AtomicInteger(0);

    /**
     * Returns the next shared counter value but skips 0. Once increments wrap from
     * Integer.MAX_VALUE through the negatives up to 0, the extra increment returns 1 instead, so
     * negative numbers can be handed out after wrap-around.
     */
    public static int allocateSequenceNumber() {
        int sequence = sequenceCounter.incrementAndGet();
        if (sequence == 0) {
            sequence = sequenceCounter.incrementAndGet();
        }
        return sequence;
    }

    public NetworkHelper(Context context, int sequenceNumber) {
        this.context = context;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Picks a localized message key by testing, in order: null error, timeout, an
     * UnknownHostException message, no network response, status 400 or above, and otherwise
     * unknown. For example, a 503 reply gets prism_network_error_status_code and a 302 reply gets
     * prism_network_error_code_unknown.
     */
    private String getErrorMessage(VolleyError error) {
        String errorMessage;
        if (error == null) {
            errorMessage = Resource.getString(context, "prism_network_error_empty");
        } else if (error instanceof TimeoutError) {
            errorMessage = Resource.getString(context, "prism_network_error_time_out");
        } else {
            String msg = error.getMessage();
            // This is tested before networkResponse because an unresolved host also leaves
            // networkResponse null and would otherwise get the generic empty-response message.
            if (!TextUtils.isEmpty(msg) && msg.startsWith("java.net.UnknownHostException")) {
                errorMessage = Resource.getString(context, "prism_network_error_resolve_host");
            } else if (error.networkResponse == null) {
                errorMessage = Resource.getString(context, "prism_network_error_response_empty");
            } else if (error.networkResponse.statusCode >= 400) {
                errorMessage = Resource.getString(context, "prism_network_error_status_code");
            } else {
                errorMessage = Resource.getString(context, "prism_network_error_code_unknown");
            }
        }
        return errorMessage;
    }

    /**
     * Joins key=value pairs sorted by key, with values URL-encoded as UTF-8 and separated by '&'.
     * A null or empty map gives "". For example, {b="x y", a="1"} becomes a=1&b=x+y, and a null
     * value is logged and encoded as empty.
     */
    private static String encodeParams(Map<String, String> params) {
        String str;
        if (params == null) {
            str = "";
        } else if (params.size() <= 0) {
            str = "";
        } else {
            Object[] keys = params.keySet().toArray();
            Arrays.sort(keys);
            StringBuilder sb = new StringBuilder();
            for (Object key : keys) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                    Log.w(logTag, "# WW: [" + key + "] is null");
                }
                // Java always supports UTF-8, so the catch is not expected to run; if it did, that
                // pair would be left out.
                try {
                    sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            str = sb.toString();
            if (str.charAt(str.length() - 1) == '&') {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    /**
     * 检查服务器端返回的字符串, 不是json格式时视为空.
     *
     * @param response 服务器端返回的json字符串
     * @return 检查后的json字符串, 无效时为空字符串
     */
    @KeepIt
    protected static String transformResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            response = "";
        } else {
            // Any non-empty text that JsonChecker rejects becomes "", so callers receive either
            // JSON text or an empty string, never null.
            if (!JsonChecker.isJsonString(response)) {
                response = "";
            }
            if (TextUtils.isEmpty(response)) {
                // 如果格式是非法的,也视为'为空'
                response = "";
            }
        }
        return response;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * This helper is both the success and the error listener; a null list selects the constructor
     * without params.
     */
    protected ParamsStringRequest createGetRequest(String url, List<NameValuePair> params) {
        if (params == null) {
            return new ParamsStringRequest(url, this, this);
        } else {
            return new ParamsStringRequest(url, params, this, this);
        }
    }

    /**
     * The map is handed to ParamsStringRequest unchanged; how it becomes the body is decided
     * there.
     */
    @TargetApi(21)
    protected ParamsStringRequest createPostRequest(String url, Map<String, String> params) {
        return new ParamsStringRequest(
                Request.Method.POST,
                url,
                params,
                this,
                this);
    }

    /**
     * Receives the error, which may be null, and the non-empty message built by onErrorResponse.
     */
    @KeepIt
    protected abstract void disposeVolleyError(VolleyError error, String msg);

    /**
     * 处理服务器端返回成功的数据内容, 交由子类处理.
     * @param data 服务器返回的json字符串
     */
    @KeepIt
    protected abstract void disposeResponse(String data);

    /**
     * 获得附属信息.
     *
     * @return 附属信息
     */
    @KeepIt
    protected Bundle getExtra() {
        // Null until setExtra is called; the notify methods do not read it, so subclasses must
        // pass it to them explicitly.
        return this.extra;
    }

    public int getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * 发出本次请求执行成功的通知, 通过 {@link #listener} 通知请求的发起者.
     *
     * @param data 请求成功获得的应用数据
     * @param extra 附属信息
     */
    @KeepIt
    protected void notifyDataChanged(final T data, final Bundle extra) {
        // Needs a listener and a flag still held for this number. The flag is removed even when
        // nothing was delivered, which is the same step SequenceNumber.cancelRequest uses to
        // discard a pending callback.
        if (listener != null && RequestManager.getInstance().hasFlag(sequenceNumber)) {
            listener.onFinish(sequenceNumber, data, extra);
        }
        RequestManager.getInstance().removeFlag(sequenceNumber);
    }

    /**
     * 发出本次请求执行失败的通知, 通过 {@link #listener} 通知请求的发起者.
     * 
     * @param code 请求失败的错误码
     * @param msg 详细错误信息说明(提示给人类阅读)
     * @param extra 附属信息
     */
    @KeepIt
    protected void notifyErrorHappened(final int code, final String msg, final Bundle extra) {
        // Same gate as notifyDataChanged: with no listener or no flag, the error is dropped and
        // the flag is cleared anyway.
        if (listener != null && RequestManager.getInstance().hasFlag(sequenceNumber)) {
            listener.onError(sequenceNumber, code, msg, extra);
        }
        RequestManager.getInstance().removeFlag(sequenceNumber);
    }

    @KeepIt
    protected String responseContentEmpty() {
        // Falls back to a built-in text if the resource is missing or empty; the format-error and
        // parse-error variants below work the same way.
        String msg = Resource.getString(getContext(), "prism_service_response_content_empty");
        if (TextUtils.isEmpty(msg)) {
            msg = "\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
        }
        return msg;
    }

    @KeepIt
    protected String responseContentFormatError() {
        String msg = Resource.getString(getContext(), "prism_service_response_content_format_error");
        if (TextUtils.isEmpty(msg)) {
            msg = "\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
        }
        return msg;
    }

    @KeepIt
    protected String responseContentParseError() {
        String msg = Resource.getString(getContext(), "prism_service_response_content_parse_error");
        if (TextUtils.isEmpty(msg)) {
            msg = "\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
        }
        return msg;
    }

    /**
     * 网络请求失败时的回调.
     *
     * @param volleyError {@link VolleyError} 对象.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // 输出错误日志
        if (volleyError != null) {
            // Logging is wrapped so that an exception while building the log text cannot stop the
            // error from reaching disposeVolleyError.
            try {
                String errorMessage = volleyError.getMessage();
                if (TextUtils.isEmpty(errorMessage)) {
                    if (volleyError instanceof TimeoutError) {
                        errorMessage = "TimeoutError";
                    } else {
                        errorMessage = volleyError.toString();
                    }
                }
                Log.e(logTag, "# EE: " + errorMessage, volleyError);
            } catch (Exception e) {
                // do nothing
            }
            if (volleyError.networkResponse != null) {
                if (volleyError.networkResponse.data != null) {
                    byte[]data = volleyError.networkResponse.data;
                    Log.e(logTag, new String(data), volleyError);
                }
            }
        }

        // getErrorMessage accepts null; the fallback covers a missing resource.
        String errorMsg = getErrorMessage(volleyError);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\u3002";
        }
        disposeVolleyError(volleyError,errorMsg);
    }

    /**
     * 网络请求成功时的回调.
     *
     * @param response 返回的内容String
     */
    @Override
    public void onResponse(String response) {
        disposeResponse(response);
    }

    /**
     * 启动发送一个 Get 网络请求. 当返回结果时,调用被注册的回调.
     *
     * @param url 请求的服务 URL
     * @param postParams 请求的参数 {@link NameValuePair}
     */
    public void sendGetRequest(String url, List<NameValuePair> postParams) {
        addToQueue(createGetRequest(url, postParams));
    }

    public void sendPostRequest(String url, Map<String, String> params) {
        // The encoded string only feeds the log line; the request receives the unencoded map.
        String encodedParams = encodeParams(params);
        Log.i(logTag, "# II: PostRequest: " + url + "&" + encodedParams);
        addToQueue(createPostRequest(url, params));
    }

    /**
     * The tag lets RequestQueue.cancelAll target this request; resetFlag runs before add so the
     * flag exists before any callback checks hasFlag.
     */
    private void addToQueue(ParamsStringRequest request) {
        request.setTag(sequenceNumber);
        RequestManager.getInstance().resetFlag(sequenceNumber);
        RequestManager.getInstance()
                .getRequestQueue(getContext())
                .add(request);
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    /**
     * 设置可以发送结果通知给请求发出方(请求发起者).
     *
     * @param listener 请求发起者实例
     */
    public void setUiDataListener(NetworkListener<T> listener) {
        // Read at delivery time; if it is null, both notify methods skip delivery.
        this.listener = listener;
    }

}
