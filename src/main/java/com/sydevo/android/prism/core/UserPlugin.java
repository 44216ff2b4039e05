/*
 * Wraps the user plugin the same way the pay wrapper does. init gets an instance of the configured
 * user type from PluginManager, falls back to the built-in user plugin when none is made and the
 * SDK is initialized, then calls the plugin's own init. Every other method forwards to that object
 * and does nothing when it is null, so init must run first.
 */
package com.sydevo.android.prism.core;

import android.util.Log;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.consts.Constants;
import com.sydevo.android.prism.open.iface.IPluginUser;
import com.sydevo.android.prism.open.parameters.PrismExtraParameters;

/**
 * <p>用户插件调用封装</p>
 */
public class UserPlugin {

    /**
     * 日志打印标识
     */
    public static final String TAG = "Prism_" + UserPlugin.class.getSimpleName();
    /**
     * 用户平台插件
     */
    private IPluginUser userPlugin;

    /**
     * 初始化用户插件
     */
    public void init() {
        // 根据提供的接口类型创建插件对象
        userPlugin = (IPluginUser) PluginManager.getInstance().createPlugin(Constants.PLUGIN_TYPE_USER);
        if (null == userPlugin) {
            if (PrismSDK.getInstance().isInitialized()) {
                userPlugin = new com.sydevo.android.prism.plugin.UserPlugin();
            } else {
                Log.e(TAG, "# EE: init [1] failed!");
            }
        }
        // The plugin's own init runs for the configured object and the fallback object alike, but
        // only once one of them exists.
        if (null != userPlugin) userPlugin.init();
    }

    /**
     * 依据插件类型提交数据
     *
     * @param parameters
     *         数据参数
     */
    public void submitExtraData(PrismExtraParameters parameters) {
        if (null == userPlugin) {
            // Unlike the other forwarding methods, a missing plugin is logged here.
            Log.e(TAG, "# EE: U is null");
            return;
        }
        userPlugin.submitExtraData(parameters);
    }

    /**
     * 依据插件类型判断是否支持某种接口
     *
     * @param method
     *         需要判断的接口名称
     * @return 如果支持，返回<code>true</code>，否则<code>false</code>
     */
    public boolean isSupportMethod(String method) {
        // With no plugin, every method name is reported as unsupported.
        return (null == userPlugin) ? false : userPlugin.isSupportMethod(method);
    }

    /**
     * 依据插件类型登录账号
     */
    public void login() {
        if (null != userPlugin) userPlugin.login();
    }

    /**
     * 依据插件类型切换账号
     */
    public void switchLogin() {
        if (null != userPlugin) userPlugin.switchLogin();
    }

    /**
     * 依据插件类型登出账号
     */
    public void logout() {
        if (null != userPlugin) userPlugin.logout();
    }

    /**
     * 依据插件类型退出游戏
     */
    public void exit() {
        if (null != userPlugin) userPlugin.exit();
    }

    /**
     * 依据插件类型释放插件
     */
    public void release() {
        if (null != userPlugin) userPlugin.release();
    }
}
