/*
 * Reports a payment order's result: both order IDs and signature, or an error.
 */
package com.sydevo.android.prism.open.iface;

public interface IPayOrderListener {

    void onFinish(String prismOrderId, String cpOrderId, String signature);

    void onError();

}
