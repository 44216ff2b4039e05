/*
 * Wraps the pay plugin. init asks PluginManager for an instance of the configured pay type, and
 * falls back to the built-in pay plugin class when none is made and the SDK reports itself
 * initialized. pay then forwards to whichever object was obtained, so loadPluginConfig must run
 * before init for a configured class to be found.
 */
package com.sydevo.android.prism.core;

import android.util.Log;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.consts.Constants;
import com.sydevo.android.prism.open.iface.IPluginPay;
import com.sydevo.android.prism.open.parameters.PayParameters;

/**
 * <p>支付插件调用封装</p>
 */
public class PayPlugin {

    /**
     * 日志打印标识
     */
    public static final String TAG = "Prism_" + PayPlugin.class.getSimpleName();
    /**
     * 支付插件
     */
    private IPluginPay payPlugin;

    /**
     * 支付插件初始化
     */
    public void init() {
        // 根据提供的接口类型创建插件对象
        payPlugin = (IPluginPay) PluginManager.getInstance().createPlugin(Constants.PLUGIN_TYPE_PAY);
        if (null == payPlugin) {
            if (PrismSDK.getInstance().isInitialized()) {
                payPlugin = new com.sydevo.android.prism.plugin.PayPlugin();
            } else {
                Log.e(TAG, "# EE: init [2] failed!");
            }
        }
    }

    /**
     * 调用支付接口
     *
     * @param parameters
     *         支付参数
     */
    public void pay(PayParameters parameters) {
        // A call before init, or after an init that produced no plugin, does nothing and logs
        // nothing.
        if (null != payPlugin) payPlugin.pay(parameters);
    }
}
