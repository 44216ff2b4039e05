/*
 * Negative error codes for Volley failures, malformed responses, and empty or missing responses.
 */
package com.sydevo.android.prism.open.network;

public class NetworkErrorCode {

    // Volley错误
    public static final int VOLLEY_ERROR_CODE = -1;
    // Response的内容格式错误
    public static final int RESPONSE_FORMAT_ERROR = -2;
    // Response的内容为空,或没有Response
    public static final int RESPONSE_IS_NULL = -3;

}
