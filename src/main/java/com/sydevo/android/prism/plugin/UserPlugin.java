package com.sydevo.android.prism.plugin;

import com.sydevo.android.prism.open.helper.PrismPluginUserHelper;

/**
 * The user plugin of an app that has a fusion config and names no plugin: every call is the
 * helper's default.
 */
public class UserPlugin extends PrismPluginUserHelper {

    @Override
    public boolean isSupportMethod(String name) {
        // Answers false for every method name.
        return false;
    }
}
