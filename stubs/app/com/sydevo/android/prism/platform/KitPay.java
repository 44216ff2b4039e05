/*
 * Stand-in for the channel's billing SDK, which PluginManager loads by default: it places the order
 * on PrismSDK's server through the helper, then answers unpaid, naming the server's order id.
 */
package com.sydevo.android.prism.platform;

import android.app.Activity;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.parameters.PayParameters;
import com.sydevo.android.prism.plugin.PayPlugin;

public class KitPay extends PayPlugin {

    public KitPay(Activity activity) {
    }

    @Override
    public void pay(PayParameters params) {
        payPrepar("RMB", params);
    }

    @Override
    protected void pay(String orderID, String extension, String sign, String roamingHash, String roamingSign,
            PayParameters payParams) {
        PrismSDK.getInstance().onResult(11, "unpaid: " + orderID);
    }
}
