/*
 * Extends Volley's StringRequest in three ways: a bare GET, a GET with its parameters URL-encoded
 * into the query, and any method with a form map that Volley reads through getParams. Each answer
 * is decoded as UTF-8, whatever charset the response headers name.
 */
package com.sydevo.android.prism.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * A string request whose answer is read as UTF-8: a GET, with or without query parameters, or a
 * request that posts a form of parameters (a null value is sent as "").
 */
public class ParamsStringRequest extends StringRequest {

    private Map<String, String> params;

    public ParamsStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }

    public ParamsStringRequest(String url, List<NameValuePair> params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Method.GET, url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, "UTF-8"),
                listener, errorListener);
    }

    public ParamsStringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Copies into its own map, so later changes to the caller's map don't reach the request.
        this.params = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            this.params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Null for the two GET constructors, which Volley takes as having no form body to send.
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bypasses StringRequest's choice of charset from the Content-Type header, so the
            // reply is read as UTF-8 even when the server names another charset or none.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to StringRequest's
            // own decoding is not expected to run.
            return super.parseNetworkResponse(response);
        }
    }
}
