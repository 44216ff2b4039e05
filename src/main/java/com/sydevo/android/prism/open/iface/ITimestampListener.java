/*
 * Delivers a timestamp value via onFinish, or failure via onError.
 */
package com.sydevo.android.prism.open.iface;

public interface ITimestampListener {

    void onFinish(long timestamp);

    void onError();

}
