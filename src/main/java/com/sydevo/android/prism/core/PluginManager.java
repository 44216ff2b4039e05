/*
 * Keeps a map from plugin type number to fully qualified class name and turns entries into objects
 * by reflection. loadPluginConfig fills the map from the assets XML file, or with two built-in
 * class names when that file is absent and the SDK is not yet initialized. createPlugin then looks
 * a type up, loads the class and calls its single-Activity constructor with the SDK's context. One
 * lazily created instance holds the map, so loaded entries stay available to later lookups.
 * getMetaData and loadParameters separately read the manifest meta-data and the properties asset.
 */
package com.sydevo.android.prism.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;

import com.sydevo.android.prism.PrismSDK;
import com.sydevo.android.prism.open.consts.Constants;
import com.sydevo.android.prism.open.parameters.PrismParameters;
import com.sydevo.android.prism.open.utils.PrismTools;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>
 * 插件管理类，用于初始化PrismSDK运行中各个插件
 * </p>
 * <p>说明：单例模式</p>
 */
@SuppressLint("UseSparseArrays")
public class PluginManager {

    /**
     * 日志打印标识
     */
    private static final String TAG = "Prism_" + PluginManager.class.getSimpleName();
    /**
     * 单例对象
     */
    private static PluginManager instance;
    /**
     * 插件类名称列表
     */
    private Map<Integer, String> pluginNames = null;

    /**
     * 禁止外部new操作，该类为单例模式
     */
    private PluginManager() {
        // Filled only by loadPluginConfig; a later put for the same type replaces the earlier
        // class name.
        pluginNames = new HashMap<Integer, String>();
    }

    /**
     * 获取单例对象
     *
     * @return {@link PluginManager} 单例对象
     */
    public static PluginManager getInstance() {
        // The instance is created on the first call and reused afterwards, so every caller shares
        // the same plugin map.
        if (null == instance) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * 判断是否含有某个插件，需要先调用
     * {@link #loadPluginConfig(Context)}！
     *
     * @param type
     *         插件定义类型：1为用户插件，2为支付插件
     * @return 当且仅当配置中存在指定类型的插件时，
     * 返回<code>true</code>，否则返回<code>false</code>
     */
    private boolean hasPlugin(int type) {
        return pluginNames.containsKey(type);
    }

    /**
     * 获取指定的插件类名
     *
     * @param type
     *         插件定义类型：1为用户插件，2为支付插件
     * @return 如果指定类型的插件存在，则返回值为插件类的完整类名，否则返回<code>null</code>
     */
    private String getPluginName(int type) {
        // Returns null both for an absent type and for a type stored with a null name.
        return pluginNames.containsKey(type) ? pluginNames.get(type) : null;
    }

    /**
     * 获取AndroidManifest.xml里面声明的meta-data
     *
     * @param ctx
     *         当前环境上下文
     * @return AndroidManifest.xml里面声明的meta-data对象，获取失败时返回空对象
     */
    public Bundle getMetaData(Context ctx) {
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Missing package info and a manifest without a meta-data block both fall through to
            // an empty Bundle, so callers can read from the result without a null check.
            if (null != appInfo && null != appInfo.metaData)
                return appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Bundle();
    }

    /**
     * 实例化指定类型的插件对象
     *
     * @param type
     *         插件接口类型
     * @return 指定插件接口类型实例化后的对象，或<code>null</code>
     */
    public Object createPlugin(int type) {
        Class<?> localClass;
        String pName = "";
        Object pObject = null;
        try {
            // An unconfigured type yields null. The log is written only while the SDK is not yet
            // initialized: an error for the user and pay types, a warning for any other type.
            if (!hasPlugin(type)) {
                if (!PrismSDK.getInstance().isInitialized()) {
                    /* 必需的用户、支付插件缺失时记录错误，其余类型记录警告 */
                    switch (type) {
                        case Constants.PLUGIN_TYPE_USER:
                        case Constants.PLUGIN_TYPE_PAY:
                            Log.e(TAG, "# EE: The config of the PrismSDK is not support plugin type:" + type);
                            break;
                        default:
                            Log.w(TAG, "# WW: The config of the PrismSDK is not support plugin type:" + type);
                            break;
                    }
                }
                return pObject;
            }
            pName = getPluginName(type);
            // A class name that cannot be loaded lands in the catch below, which returns null so
            // no constructor lookup follows.
            localClass = Class.forName(pName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "# EE: Class.forName: " + pName);
            e.printStackTrace();
            return pObject;
        }

        try { // 获取构造函数
            // The plugin class must declare a constructor taking exactly one Activity, and the SDK
            // context is passed to it. A missing constructor, an access problem, an exception from
            // the constructor or a context that is not an Activity is caught below and leaves the
            // result null.
            Constructor<?> constructor = localClass.getDeclaredConstructor(Activity.class);
            pObject = constructor.newInstance(PrismSDK.getInstance().getContext());
        } catch (Exception e) {
            Log.e(TAG, "# EE: localClass.getDeclaredConstructor: " + pName);
            e.printStackTrace();
        }

        return pObject;
    }

    /**
     * 加载assets目录下prism_config.properties里的配置属性
     *
     * @param ctx
     *         当前环境上下文
     * @return 完成解析存储相关参数的对象
     */
    public PrismParameters loadParameters(Context ctx) {
        // Reads the key-value pairs from the properties asset and hands the whole map to
        // PrismParameters.
        Map<String, String> properties = PrismTools.getAssetPropConfig(ctx,
                "prism_config.properties");
        return new PrismParameters(properties);
    }

    /**
     * 加载assets中prism_plugin_config.xml插件配置，读取每个plugin节点的
     * type与name属性；未找到配置文件时按需添加默认的用户和支付插件
     *
     * @param ctx
     *         当前环境上下文
     */
    public void loadPluginConfig(Context ctx) {
        String assetResource = PrismTools.getAssetConfigs(ctx, "prism_plugin_config.xml");
        // Defaults are added only when no XML asset text is returned and the SDK is not
        // initialized; when the XML file exists, only its entries are used.
        if (null == assetResource) {
            /* 未配置，添加默认插件 */
            if (!PrismSDK.getInstance().isInitialized()) {
                pluginNames.put(Constants.PLUGIN_TYPE_USER, "com.sydevo.android.prism.platform.KitUser"); //$NON-NLS-1$
                pluginNames.put(Constants.PLUGIN_TYPE_PAY, "com.sydevo.android.prism.platform.KitPay"); //$NON-NLS-1$
            }
        } else {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            try {
                parser.setInput(new StringReader(assetResource)); // 设置输入流
                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("plugin".equals(parser.getName())) {
                                // Every plugin start tag adds or replaces one entry keyed by its
                                // numeric type attribute; for example type="2" name="a.b.Pay" maps
                                // 2 to a.b.Pay. A type attribute that is not a number raises
                                // NumberFormatException, which the catches below do not handle.
                                int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                                String name = parser.getAttributeValue(null, "name");
                                pluginNames.put(type, name);
                            }
                            break;
                        default:
                            break;
                    }
                    // A parse or read error ends the loop through the catches below, keeping the
                    // entries already put and printing the stack trace.
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
