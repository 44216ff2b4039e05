/*
 * Payment plugin contract, tagged PLUGIN_TYPE 2; pay receives the request's PayParameters.
 */
package com.sydevo.android.prism.open.iface;

import com.sydevo.android.prism.open.parameters.PayParameters;

@SuppressWarnings("unused")
public interface IPluginPay extends IPluginBase {

    int PLUGIN_TYPE = 2;

    void pay(PayParameters payParameters);

}
