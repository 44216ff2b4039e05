/*
 * Root plugin contract: asks whether the plugin supports the method named by str.
 */
package com.sydevo.android.prism.open.iface;

public interface IPluginBase {

    boolean isSupportMethod(String str);

}
