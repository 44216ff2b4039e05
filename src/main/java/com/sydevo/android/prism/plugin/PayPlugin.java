package com.sydevo.android.prism.plugin;

import com.sydevo.android.prism.open.helper.PrismPluginPayHelper;
import com.sydevo.android.prism.open.parameters.PayParameters;

/**
 * The pay plugin of an app that has a fusion config and names no plugin: it has no channel to
 * pay through.
 */
public class PayPlugin extends PrismPluginPayHelper {

    @Override
    public boolean isSupportMethod(String name) {
        // Answers false for every method name.
        return false;
    }

    @Override
    protected String getSignContent(PayParameters payParams) {
        // There is no channel, so there is no content to sign.
        return "";
    }

    /**
     * This does nothing, so a pay through this plugin reports no result from here.
     */
    @Override
    protected void pay(String orderID, String extension, String sign, String roamingHash, String roamingSign,
            PayParameters payParams) {
    }
}
