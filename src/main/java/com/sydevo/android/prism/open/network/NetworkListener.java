/*
 * Receives a request's parsed result, or its error code and message, along with its sequence
 * number.
 */
package com.sydevo.android.prism.open.network;

import android.os.Bundle;

public interface NetworkListener<T> {

    void onFinish(int sequenceNumber, T response, Bundle extra);

    void onError(int sequenceNumber, int errorCode, String errorMsg, Bundle extra);

}
