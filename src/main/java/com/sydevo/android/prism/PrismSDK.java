/*
 * Singleton facade that an Android game talks to for channel login, payment, exit and lifecycle
 * forwarding. At application start, onAppAttachBaseContext loads the asset config, the plugin
 * config, the parameters and the metadata, then builds application listeners by reflection from
 * metadata class names. Calls from the game such as init, login, pay and exit go to the user or
 * pay plugin on the main thread. Results come back through the on* methods and are fanned out to
 * every registered IPrismSDKListener. When an auth URL is configured, each login or account-switch
 * token is first sent to the server and the verified user is stored. The key getters read params,
 * so they return their defaults until onAppAttachBaseContext has run.
 */
package com.sydevo.android.prism;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sydevo.android.common.annotation.KeepIt;
import com.sydevo.android.prism.network.ServerApi;
import com.sydevo.android.prism.network.model.TokenResult;
import com.sydevo.android.prism.network.order.AuthRequest;
import com.sydevo.android.prism.open.iface.IActivityCallback;
import com.sydevo.android.prism.open.iface.IApplicationListener;
import com.sydevo.android.prism.open.iface.IPrismSDKListener;
import com.sydevo.android.prism.open.network.NetworkListener;
import com.sydevo.android.prism.open.network.SequenceNumber;
import com.sydevo.android.prism.open.parameters.PayParameters;
import com.sydevo.android.prism.open.parameters.PrismExtraParameters;
import com.sydevo.android.prism.open.parameters.PrismParameters;
import com.sydevo.android.prism.open.response.PayResponse;
import com.sydevo.android.prism.open.utils.PrismTools;
import com.sydevo.android.prism.core.PayPlugin;
import com.sydevo.android.prism.core.PluginManager;
import com.sydevo.android.prism.core.UserPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * SDK核心类
 */
public class PrismSDK {

    /**
     * Log tag shared by every message in this class, the simple class name "PrismSDK".
     */
    private final static String TAG = PrismSDK.class.getSimpleName();


    /**
     * 内部类，用于延时加载
     */
    private static class InstanceHolder {
        /**
         * Created on the first getInstance() call, because the JVM initialises a nested class only
         * when it is first used, and that initialisation runs once even under concurrent calls. If
         * that first call is off the main thread, the constructor only logs an error and still
         * builds the instance.
         */
        private final static PrismSDK instance = new PrismSDK();
    }


    /**
     * 用户功能插件内部类
     */
    private static class ChannelControllerHolder {
        // 延时加载
        private static final UserPlugin userPlugin = new UserPlugin();
    }


    /**
     * 支付功能插件内部类
     */
    private static class PayControllerHolder {
        // 延时加载
        private static final PayPlugin payPlugin = new PayPlugin();
    }


    /**
     * 构造函数
     */
    private PrismSDK() {
        // 主线程ID
        mainThreadId = Looper.getMainLooper().getThread().getId();
        // 检测主线程
        checkMainThread("constructor");
        // 延时用
        handler = new Handler(Looper.getMainLooper());
        // Each list is created only here. applicationListeners is cleared and refilled by every
        // onAppAttachBaseContext, while the other two only grow through their setters.
        sdkListeners = new ArrayList<IPrismSDKListener>();
        activityCallbacks = new ArrayList<IActivityCallback>(1);
        applicationListeners = new ArrayList<IApplicationListener>(2);
    }


    /**
     * 创建一个指定名字的Application
     *
     * @param application 当前Application
     * @param clazzName   类名字
     *
     * @return 返回创建的对象（如果失败就是null）
     */
    private IApplicationListener createApplicationListener(Application application, String clazzName) {
        // Turns a metadata class name into a new IApplicationListener by reflection. A missing
        // class or a failed instantiation is printed and yields null, which callers skip.
        if (clazzName != null && !PrismTools.isNullOrEmpty(clazzName)) {
            String clazzFullName;
            // 允许有一些简化方式
            if (clazzName.startsWith(".")) {
                // A leading dot is shorthand for this package, e.g. ".Foo" becomes
                // "com.sydevo.android.prism.Foo".
                clazzFullName = "com.sydevo.android.prism" + clazzName;
            } else {
                clazzFullName = clazzName;
            }
            Class<?> clazz;
            // Class.forName runs the class's static initialisers, and newInstance then calls its
            // no-argument constructor.
            try {
                // 加载SDK子游戏子类调用
                clazz = Class.forName(clazzFullName);
                // 类初始化
                return (IApplicationListener) clazz.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty name or after any of the caught failures.
        return null;
    }


    /**
     * 延时初始化
     *
     * @param activity 当前Activity
     */
    private void initActivity(final Activity activity) {
        // With no listener registered yet, initSdk is posted 500 ms later on the main handler, so
        // a setSDKListener call made just after init() is in place before the plugins start. The
        // list is not checked again when the delay ends.
        if (sdkListeners.size() <= 0) {
            // 还没有监听者时延时初始化
            Log.i(TAG, "# II: fixed");
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSdk(activity);
                }
            }, 500);
        } else {
            initSdk(activity);
        }
    }


    /**
     * The initialized flag becomes true only when the properties map is non-null and non-empty. So
     * isInitialized() reports whether an asset config was found, not whether init() has run.
     */
    private boolean loadAssetConfig(Context context) {
        // 首先加载配置
        Map<String, String> config = PrismTools.getAssetPropConfig_NotThrowException(context, "fusion_config.properties");
        // 是否配置有效
        boolean hasConfig = (config != null && config.size() > 0);
        // 设置属性
        initialized.set(hasConfig);
        return hasConfig;
    }


    /**
     * 检测是否在主线程
     *
     * @param hint 说明信息，用于打印查找
     *
     * @return 是否在主线程
     */
    private boolean checkMainThread(String hint) {
        // Off the main thread this only logs and returns false. Callers use the result to choose
        // between running directly and posting through runOnMainThread.
        if (!isMainThread()) {
            Log.e(TAG, "# EE: [" + hint + "] 必须在主线程中执行！");
            return false;
        }
        return true;
    }


    /**
     * 初始化
     */
    private void initSdk(Activity activity) {
        // isInitialized() only selects a log line here. Plugin init runs on every call, so calling
        // init() again re-runs both plugins' init().
        if (!isInitialized()) {
            Log.i(TAG, "# II: init");
        }

        // 设置当前上下文
        this.currentActivity = activity;

        // currentActivity is stored before the plugins start, so getContext() returns it during
        // their init. An exception from either plugin is printed and swallowed, and one thrown by
        // the user plugin means the pay plugin's init is skipped.
        try {
            // 初始化插件
            getChannelController().init();
            getPayController().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void requestAuth(String token) {
        // Cancels whatever is registered under the token group, then takes a new sequence number
        // and registers it in that group. That number is passed to the request, and both callbacks
        // remove their requestCode again.
        SequenceNumber.getInstance().cancelRequest(SequenceNumber.GROUP_TOKEN_REQUEST);
        int sequenceNumber = SequenceNumber.getInstance().getSequenceNumber();
        SequenceNumber.getInstance().addSequenceNumber(sequenceNumber, SequenceNumber.GROUP_TOKEN_REQUEST);

        // Built from the params values (app id, key, channel, SDK version, auth URL) plus the
        // version set by setAccessSDKVersionCode. Missing params give 0 or "". The URL is non-null
        // here because onLoginResult and onSwitchAccount(String) call this only when isAuth()
        // holds.
        AuthRequest authRequest = new AuthRequest(getInstance().getAppID(),
                                                  getInstance().getAppKey(),
                                                  getInstance().getPrismChannelID(),
                                                  token,
                                                  getInstance().getPrismSDKVersionCode(),
                                                  getInstance().getAccessSDKVersionCode(),
                                                  getInstance().getAuthURL(),
                                                  null);

        // The request uses the activity stored by the most recent initSdk.
        ServerApi.requestToken(currentActivity, sequenceNumber, authRequest, new NetworkListener() {
            @Override
            public void onFinish(int requestCode, Object result, Bundle bundle) {
                handleResult(requestCode, (TokenResult) result, bundle);
            }

            // Success path: drops the sequence number, copies the server's TokenResult fields into
            // a PrismToken and passes it to onAuthResult, which uses isSuccess() to decide whether
            // to keep it.
            public void handleResult(int requestCode, TokenResult result, Bundle bundle) {
                SequenceNumber.getInstance().removeSequenceNumber(requestCode);

                PrismToken token = new PrismToken(result.getUKey(), result.getSdkUserId(), result.getSdkUserName(), result.getSdkNickName(), result.getToken(), result.getExtension());

                onAuthResult(token);
            }

            @Override
            public void onError(int requestCode, int errCode, String errDesc, Bundle bundle) {
                // Failure path: listeners are still notified through onAuthResult, but with an
                // empty PrismToken instead of server data.
                SequenceNumber.getInstance().removeSequenceNumber(requestCode);
                Log.e(TAG, "# EE: Authorize failed: " + PrismSDK.getInstance().getAuthURL() + " - " + errDesc + "(" + errCode + ")");
                PrismToken token = new PrismToken();
                onAuthResult(token);
            }
        });
    }


    /**
     * 退出SDK
     *
     * @param activity 当前上下文
     */
    private void exitSdk(Activity activity) {
        // Delegates to the channel plugin when it reports support for "exit". Otherwise
        // onExitResult(true) runs at once, which cancels all requests and notifies listeners.
        if (getChannelController().isSupportMethod("exit")) {
            // 直接退出
            getChannelController().exit();
        } else {
            getInstance().onExitResult(true);
        }
    }


    /**
     * Returns the UserPlugin, which its holder class creates on first access.
     */
    private static UserPlugin getChannelController() {
        return ChannelControllerHolder.userPlugin;
    }


    /**
     * Returns the PayPlugin, which its holder class likewise creates on first access.
     */
    private static PayPlugin getPayController() {
        return PayControllerHolder.payPlugin;
    }


    /**
     * Compares against the thread ID taken from the main looper in the constructor.
     */
    private boolean isMainThread() {
        return Thread.currentThread().getId() == mainThreadId;
    }


    /**
     * 获取当前SDK的运行实例
     *
     * @return SDK实例
     */
    @KeepIt
    public static PrismSDK getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 释放SDK
     */
    private void releaseSdk() {
        // 释放渠道插件
        if (getChannelController().isSupportMethod("release")) {
            // Only reached when the channel plugin reports support for "release"; without that
            // support, releasing does nothing.
            getChannelController().release();
        }
    }


    /**
     * 一个代理的调用函数
     *
     * @param runnable    待执行的接口
     * @param delayMillis 延时的毫秒数
     */
    @KeepIt
    private void postDelayed(Runnable runnable, long delayMillis) {
        // Posts to the main-looper handler, so the runnable runs on the main thread whatever
        // thread called this.
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        } else {
            Log.e(TAG, "# EE: handler is null");
        }
    }


    /**
     * 是否已经执行过初始化
     *
     * @return 是否已经执行过init()
     */
    @KeepIt
    public boolean isInitialized() {
        // Set only by loadAssetConfig during onAppAttachBaseContext; init() never changes it.
        return initialized.get();
    }


    /**
     * 替换游戏中的退出
     *
     * @param activity 当前上下文
     */
    @KeepIt
    public void exit(final Activity activity) {
        // Same pattern in exit, init, login, logout, pay, release, submitExtraData and
        // switchLogin: the work runs directly on the main thread; otherwise it is posted to the
        // main handler and the caller returns before it happens.
        if (checkMainThread("exit")) {
            exitSdk(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed exit");
                    exitSdk(activity);
                }
            });
        }
    }


    /**
     * 获得当前Fusion使用的Access版本
     *
     * @return 当前使用的Access版本
     */
    @KeepIt
    public String getAccessSDKVersionCode() {
        // Returns "" until setAccessSDKVersionCode is called.
        return accessSdkVersionCode;
    }


    /**
     * 获取渠道的应用ID
     *
     * @return ID
     */
    @KeepIt
    public int getAppID() {
        // A missing params object or key gives 0. params is loaded in onAppAttachBaseContext, so
        // before that each of these key getters returns its default.
        if (params != null && params.contains("prism_app_id")) {
            return params.getInt("prism_app_id");
        } else {
            return 0;
        }
    }


    /**
     * 获取渠道应用的key
     *
     * @return 渠道应用key
     */
    @KeepIt
    public String getAppKey() {
        if (params != null && params.contains("prism_app_key")) {
            return params.getString("prism_app_key");
        } else {
            return "";
        }
    }


    /**
     * 获得当前Application引用
     *
     * @return Application
     */
    @KeepIt
    public Application getApplication() {
        return app;
    }


    /**
     * 获取当前应用上下文Context
     *
     * @return Context
     */
    @KeepIt
    public Context getApplicationContext() {
        // Goes through app, which onAppAttachBaseContext and onAppCreate both set.
        return this.app.getApplicationContext();
    }


    /**
     * 验证回调地址
     *
     * @return 验证地址
     */
    @KeepIt
    public String getAuthURL() {
        // A null result means no server verification. isAuth() is built on this, and login and
        // account-switch results then skip requestAuth.
        if (params != null && params.contains("prism_auth_url")) {
            return params.getString("prism_auth_url");
        } else {
            return null;
        }
    }


    /**
     * 获取最近调用的Activity上下文
     *
     * @return Context
     */
    @KeepIt
    public Activity getContext() {
        // The activity passed to the most recent initSdk; it is also the context for the auth
        // request.
        return currentActivity;
    }


    /**
     * 如果用户没有，返回为0
     *
     * @return 渠道ID
     */
    @Deprecated
    @KeepIt
    public int getCurrChannel() {
        // Reads the same "prism_channel" key as getPrismChannelID, so both return the same value.
        if (params != null && params.contains("prism_channel")) {
            return params.getInt("prism_channel");
        } else {
            return 0;
        }
    }


    /**
     * 获取当前SDK的Metadata
     *
     * @return Metadata
     */
    @KeepIt
    public Bundle getMetaData() {
        // Filled from PluginManager in onAppAttachBaseContext; it is null before that.
        return metaData;
    }


    /**
     * 获取渠道ID
     *
     * @return ID
     */
    @KeepIt
    public int getPrismChannelID() {
        if (params != null && params.contains("prism_channel")) {
            return params.getInt("prism_channel");
        } else {
            return 0;
        }
    }


    /**
     * 获取当前SDK版本
     *
     * @return 版本号
     */
    @KeepIt
    public String getPrismSDKVersionCode() {
        if (params != null && params.contains("prism_sdk_version_code")) {
            return params.getString("prism_sdk_version_code");
        } else {
            return "";
        }
    }


    /**
     * 获取SDK渠道登陆回调的Token对象
     *
     * @return Token
     */
    @KeepIt
    public PrismToken getPrismToken() {
        // Null until a successful auth stores one. onLogout and onSwitchAccount() replace it with
        // an empty PrismToken.
        return token;
    }


    /**
     * 获取SDK参数
     *
     * @return 参数列表
     */
    @KeepIt
    public PrismParameters getSDKParams() {
        return params;
    }


    /**
     * 获得用户ID
     *
     * @return 用户ID
     */
    @KeepIt
    public String getSDKUserID() {
        // Null before any auth. It is set from the verified token on success and reset to "" by
        // onLogout and onSwitchAccount().
        return userId;
    }


    /**
     * @return SDK版本
     */
    @Deprecated
    @KeepIt
    public String getSDKVersionCode() {
        if (params != null && params.contains("prism_sdk_version_code")) {
            return params.getString("prism_sdk_version_code");
        } else {
            return "";
        }
    }


    /**
     * 初始化渠道接口
     *
     * @param activity 顶层调用上下文
     */
    @KeepIt
    public void init(final Activity activity) {
        // Off the main thread, initActivity runs only when the posted task runs, and its 500 ms
        // delay counts from then.
        if (checkMainThread("init")) {
            initActivity(activity);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed init");
                    initActivity(activity);
                }
            });
        }
    }


    @KeepIt
    public boolean isAuth() {
        return (getAuthURL() != null);
    }


    /**
     * 调用渠道登陆接口
     *
     * @param activity 顶层调用上下文
     */
    @KeepIt
    public void login(final Activity activity) {
        if (checkMainThread("login")) {
            // 直接登陆
            getChannelController().login();
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed login");
                    getChannelController().login();
                }
            });
        }
    }


    /**
     * 调用渠道登出接口
     *
     * @param activity 顶层调用上下文
     */
    @KeepIt
    public void logout(final Activity activity) {
        if (checkMainThread("logout")) {
            // 直接登出
            getChannelController().logout();
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed logout");
                    getChannelController().logout();
                }
            });
        }
    }


    /**
     * 回调一个渠道的Activity回调
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @KeepIt
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the host activity's event to every registered IActivityCallback in registration
        // order. The SDK sees only the events the host activity forwards, and the methods below
        // work the same way.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Application-start setup, called from PrismSDKApplication.attachBaseContext. It loads the
     * asset config, then the plugin config, the parameters and the metadata, and finally builds
     * and attaches the application listeners. Because the list is cleared first, a second call
     * rebuilds the listeners rather than duplicating them.
     */
    @KeepIt
    public void onAppAttachBaseContext(Application application, Context base) {
        // 加载Fusion配置信息
        loadAssetConfig(base);

        // Stored before the listeners attach, so getApplication() already returns it inside their
        // attachBaseContext.
        this.app = application;

        // 清空原有数据
        applicationListeners.clear();

        // 重新加载配置
        PluginManager.getInstance().loadPluginConfig(base);
        // 加载参数（需要先加载资源）
        params = PluginManager.getInstance().loadParameters(base);
        // 获取配置数据
        metaData = PluginManager.getInstance().getMetaData(base);

        // 类式继承的辅助入口
        if (metaData.containsKey("prism_application_proxy")) {
            // A comma-separated list of class names, each optionally starting with "." for this
            // package. Blank entries and classes that fail to load are skipped, and entries are
            // not trimmed. Example: ".A,,com.x.B" tries com.sydevo.android.prism.A and then
            // com.x.B.
            final String name = metaData.getString("prism_application_proxy");
            if (!TextUtils.isEmpty(name)) {
                String[] splits = name.split(",");
                for (String split : splits) {
                    if (!TextUtils.isEmpty(split)) {
                        final IApplicationListener obj = createApplicationListener(application, split);
                        if (obj != null) {
                            applicationListeners.add(obj);
                        }
                    }
                }
            }
        }

        // IOC的辅助入口
        if (metaData.containsKey("prism_game_application")) {
            // A single class name, added after the proxies, so it attaches and receives events
            // last. A null or empty value is rejected inside createApplicationListener.
            final String name = metaData.getString("prism_game_application");
            final IApplicationListener obj = createApplicationListener(application, name);
            if (obj != null) {
                applicationListeners.add(obj);
            }
        }

        // 排错
        Log.i(TAG, "# -- applications --: " + applicationListeners.size());

        // 当前的appliation
        for (IApplicationListener listener : applicationListeners) {
            // Each listener gets the base context in list order: the proxies in the order listed,
            // then the game application.
            Log.i(TAG, "# -- applications --: " + listener.getClass().getSimpleName()
                    + " - " + Integer.toHexString(listener.hashCode()));
            listener.attachBaseContext(base);
        }
    }


    @KeepIt
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // Forwards to the listeners built during attach, in the same order.
        for (IApplicationListener listener : applicationListeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }


    @KeepIt
    public void onAppCreate(Application application) {
        // Stores the application again, then calls each listener's onCreate. The list is filled
        // only by an earlier onAppAttachBaseContext.
        this.app = application;
        // 当前的appliation
        for (IApplicationListener listener : applicationListeners) {
            listener.onCreate();
        }
    }


    public void onAuthResult(PrismToken token) {
        // Only a successful token updates userId and the stored token. A failed one leaves the
        // previous user in place, but listeners are notified either way with the token received.
        if (token.isSuccess()) {
            Log.i(TAG, "# II: Auth S");
            // 保存用户ID
            userId = token.getSDKUserID();
            this.token = token;
        } else {
            Log.e(TAG, "# EE: Auth F");
        }

        for (IPrismSDKListener listener : sdkListeners) {
            listener.onAuthResult(token);
        }
    }


    @KeepIt
    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }


    @KeepIt
    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }


    @KeepIt
    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }


    @KeepIt
    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }


    /**
     * 退出游戏之前的回调
     *
     * @param exit 是否退出成功结果
     */
    @KeepIt
    public void onExitResult(boolean exit) {
        // 取消全部造成的请求
        SequenceNumber.getInstance().cancelRequestAll();

        // 回调所有的监听者
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onExitResult(exit);
        }
    }


    /**
     * 登陆成功回调
     *
     * @param token 回调的返回数据
     */
    @KeepIt
    public void onLoginResult(String token) {
        // Listeners see the raw channel token first. Verification follows only when an auth URL is
        // configured, and its outcome arrives separately through onAuthResult.
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onLoginResult(token);
        }

        // 调用上层的验证
        if (isAuth()) {
            requestAuth(token);
        }
    }


    /**
     * 登出成功回调
     */
    @KeepIt
    public void onLogout() {
        // The user is cleared before notifying, so listeners reading getSDKUserID() see "" and
        // getPrismToken() returns an empty token.
        userId = "";
        token = new PrismToken();
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onLogout();
        }
    }


    @KeepIt
    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }


    @KeepIt
    public void onPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }


    /**
     * 支付成功回调
     *
     * @param response 支付响应
     */
    @KeepIt
    public void onPayResult(PayResponse response) {
        // Pass-through only; the SDK keeps no record of the payment.
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onPayResult(response);
        }
    }


    @KeepIt
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    @KeepIt
    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }


    /**
     * @param requestCode 请求码
     * @param result      原生返回的数据
     */
    @KeepIt
    public void onResult(int requestCode, String result) {
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onResult(requestCode, result);
        }
    }


    @KeepIt
    public void onResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }


    @KeepIt
    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }


    @KeepIt
    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }


    /**
     * 切换账号回调，清空当前用户信息
     */
    @KeepIt
    public void onSwitchAccount() {
        // Same reset as onLogout, but listeners get onSwitchAccount. The overload that takes a
        // token is the one that re-verifies.
        userId = "";
        token = new PrismToken();
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onSwitchAccount();
        }
    }


    /**
     * 切换账号结果回调
     */
    @KeepIt
    public void onSwitchAccount(String token) {
        // Mirrors onLoginResult: listeners first, then server verification when an auth URL
        // exists. Unlike the no-argument overload, it does not clear the previous user.
        for (IPrismSDKListener listener : sdkListeners) {
            listener.onSwitchAccount(token);
        }
        // 调用上层的验证
        if (isAuth()) {
            requestAuth(token);
        }
    }


    /**
     * Cancels outstanding network requests before the application listeners' onTerminate runs.
     */
    @KeepIt
    public void onTerminate() {
        // 取消全部
        SequenceNumber.getInstance().cancelRequestAll();
        // 当前的appliation
        for (IApplicationListener listener : applicationListeners) {
            listener.onTerminate();
        }
    }


    /**
     * 调用渠道的支付接口
     */
    @KeepIt
    public void pay(final Activity activity, final PayParameters params) {
        // Here params is the pay argument, which shadows the SDK's params field.
        if (checkMainThread("pay")) {
            getPayController().pay(params);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed pay");
                    getPayController().pay(params);
                }
            });
        }
    }


    /**
     * 释放实例
     */
    @KeepIt
    public void release() {
        if (checkMainThread("release")) {
            releaseSdk();
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed release");
                    releaseSdk();
                }
            });
        }
    }


    /**
     * 提供了代理的运行主线程函数
     *
     * @param runnable 该线程执行函数
     */
    @KeepIt
    public void runOnMainThread(Runnable runnable) {
        // handler is created in the constructor, so posting to it is the path taken. The activity
        // fallback applies only if handler is null, and with neither set the runnable is not run.
        // Posting always defers, even when the caller is already on the main thread.
        if (handler != null) {
            handler.post(runnable);
        } else if (currentActivity != null) {
            currentActivity.runOnUiThread(runnable);
        }
    }


    /**
     * 设置最新对接版本
     *
     * @param version 对接Access的版本名
     */
    @KeepIt
    public void setAccessSDKVersionCode(String version) {
        // Read back by requestAuth when it builds the auth request.
        this.accessSdkVersionCode = version;
    }


    /**
     * 设置当前回调句柄
     *
     * @param handler 当前回调句柄
     */
    @KeepIt
    public void setActivityCallback(IActivityCallback handler) {
        // 设置监听者
        if (!activityCallbacks.contains(handler) && handler != null) {
            // Null and duplicates (by equals) are ignored. Callbacks keep their registration
            // order, and there is no way to remove one.
            activityCallbacks.add(handler);
        }
    }


    /**
     * 设置主要的回调句柄
     *
     * @param handler 当前回调句柄
     */
    @KeepIt
    public void setSDKListener(IPrismSDKListener handler) {
        // Registering before init() lets initSdk run at once instead of after the 500 ms delay.
        // Null and duplicates are ignored.
        if (!isInitialized()) {
            Log.i(TAG, "# II: setSDKListener");
        }
        // 设置监听者
        if (!sdkListeners.contains(handler) && handler != null) {
            sdkListeners.add(handler);
        }
    }


    /**
     * 提交扩展用户数据
     */
    @KeepIt
    public void submitExtraData(final Activity activity, final PrismExtraParameters extraData) {
        // extraData is logged through toString() before anything else, so it must not be null.
        Log.i(TAG, "# II: Extend: " + extraData.toString());
        if (checkMainThread("submit")) {
            // 直接调用
            getChannelController().submitExtraData(extraData);
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed submit");
                    getChannelController().submitExtraData(extraData);
                }
            });
        }
    }


    /**
     * 调用渠道切换用户调用接口
     *
     * @param activity 顶层调用上下文
     */
    @KeepIt
    public void switchLogin(final Activity activity) {
        if (checkMainThread("switch")) {
            getChannelController().switchLogin();
        } else {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "# II: fixed switch");
                    getChannelController().switchLogin();
                }
            });
        }
    }


    // ---------------------------------------- 变量 -----------------------------------------

    // 主线程ID
    private long        mainThreadId = 0L;
    // 延时执行的Hand
    private Handler     handler = null;
    // 用户ID
    private String      userId = null;
    // 渠道登陆回调的Token
    private PrismToken  token = null;
    // 最高Access版本对接
    private String      accessSdkVersionCode = "";
    // 直接使用的Meta数据
    private Bundle      metaData;
    // 参数列表
    private PrismParameters params;
    // 当前Activity
    private Activity currentActivity;
    // 应用实例
    private Application                     app;
    // 初始化标志
    private AtomicBoolean initialized = new AtomicBoolean(false);
    // 其他列表
    private List<IPrismSDKListener>         sdkListeners;
    /**
     * activityCallbacks receive the host activity's events; applicationListeners receive
     * Application events and hold the objects built from metadata.
     */
    private List<IActivityCallback>         activityCallbacks;
    private List<IApplicationListener>      applicationListeners;

}
