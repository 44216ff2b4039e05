/*
 * Static entry points, described in their log messages as JNI calls, that forward to a pluggable
 * game SDK. Most calls optionally log at debug level, then pass their string argument to the
 * IGameSdk stored by setGameSdk, while the app icon and name getters forward to the IActivity
 * stored by setActivity. All shared state sits in three static fields that must be injected
 * through the setters before the forwarding calls run. Device and package queries read from
 * Unity's current activity or the stored PluginActivity and return fallback values instead of
 * throwing where they catch errors.
 */
package com.teltenor.game.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.teltenor.game.sdk.base.IActivity;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.PluginActivity;
import com.unity3d.player.UnityPlayer;

/**
 * Holds only static state and static methods; the private constructor at the end stops instances.
 */
public class SdkRoot {

    public static final String Tag = "SdkRoot";

    /**
     * The shown checks test logLevel for equality with LogLevel_Debug, so setting Error, Warn or
     * any other value silences every per-call debug message at once.
     */
    public static final int LogLevel_Error = 0, LogLevel_Warn = 1, LogLevel_Debug = 2;//日志接口输出的内容
    public static int logLevel = LogLevel_Debug;

    /**
     * Target of every forwarding call; it stays null until setGameSdk, and only the three
     * lifecycle methods check it for null.
     */
    private static IGameSdk iSdk = null;

    /**
     * Set by setActivity and read without a null check by the icon and name getters.
     */
    private static IActivity iActivity = null;

    /**
     * Only getNetworkType uses this for its system service; the other device queries use
     * UnityPlayer.currentActivity instead.
     */
    private static PluginActivity plugin = null;

    public static void enterPage(String info) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni enterPage");
        // iSdk is dereferenced directly, so calling this before setGameSdk throws
        // NullPointerException; the same precondition holds for every other forwarding call except
        // the lifecycle hooks.
        iSdk.enterPage(info);
    }

    public static void enterUI(String info) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni enterUI:::info=" + info);
        iSdk.enterUI(info);
    }

    public static void exitSdk() {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni exitSdk");
        iSdk.exitSdk();
    }

    public static Drawable getAppIcon() {
        // Requires setActivity to have run first, as do getAppIconId, getAppName and getInfoIcon.
        return iActivity.getAppIcon();
    }

    public static int getAppIconId() {
        return iActivity.getAppIconId();
    }

    public static String getAppName() {
        return iActivity.getAppName();
    }

    public static String getExtraValue(int valueType) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni getExtraValue:::valueType=" + valueType);
        return iSdk.getExtraValue(valueType);
    }

    public static IGameSdk getGameSdk() {
        return iSdk;
    }

    public static String getImei() {
        String imei = null;

        TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            imei = tm.getDeviceId();
        }
        // A null or empty device ID is replaced by a fixed twelve-character string, so callers
        // always receive a non-empty value.
        if (imei == null || imei.length() <= 0) {
            imei = "000000000000";
        }

        return imei;
    }

    public static Drawable getInfoIcon() {
        return iActivity.getInfoIcon();
    }

    public static String getMetaData(String key) {
        String data = null;
        try {
            // Reads the meta-data of the current activity's own manifest entry, not the
            // application's. A missing meta-data bundle throws inside the try and is swallowed,
            // and a non-string value makes getString return null, so either way the method returns
            // null.
            data = UnityPlayer.currentActivity.getPackageManager().getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA).metaData.getString(key);
            // Logs whatever logLevel is set to.
            Log.i(Tag, "getMetaData=" + data);
        } catch (Exception e) {

        }

        return data;
    }

    // 网络类型
    // 移动网络 0；WIFI 1；其他或无网络 -1.
    public static int getNetworkType() {
        // The -1 default covers no plugin, no connectivity service, no active network, and any
        // active type other than mobile or Wi-Fi.
        int netType = -1;
        if (plugin != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) plugin.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int nType = networkInfo.getType();
                    switch (nType) {
                        case ConnectivityManager.TYPE_MOBILE:
                            netType = 0;
                            break;

                        case ConnectivityManager.TYPE_WIFI:
                            netType = 1;
                            break;

                        default:
                            break;
                    }
                }
            }
        }
        return netType;
    }

    public static PluginActivity getPlugin() {
        return plugin;
    }

    public static int getPublisherId() {
        // Used when the publisher meta-data is missing, has one character or fewer, or fails to
        // parse.
        int id = 1;
        String publisher = getMetaData("publisher");
        if (publisher != null && publisher.length() > 1) {
            try {
                // Drops the first character and parses the rest, so "p12" yields 12, while "p1x"
                // throws and leaves id at 1.
                id = Integer.parseInt(publisher.substring(1));
            } catch (Exception e) {
            }
        }
        return id;
    }

    public static String getVersionName(String key) {
        String versionName = null;
        try {
            // Reads versionName of the app's own package; any failure leaves the result null.
            PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }

        return versionName;
    }

    public static void initSdk(String info) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni initSdk:::info=" + info);
        iSdk.initSdk(info);
    }

    public static void login(String info) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni login:::info=" + info);
        iSdk.login(info);
    }

    public static void logout() {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni logout");
        iSdk.logout();
    }

    public static void onDestroy() {
        // Unlike the other forwarding calls, the lifecycle hooks tolerate an unset SDK and do
        // nothing.
        if (iSdk != null) iSdk.onDestroy();
    }

    public static void onPause() {
        if (iSdk != null) iSdk.onPause();
    }

    public static void onResume() {
        if (iSdk != null) iSdk.onResume();
    }

    public static void pay(String info) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni pay:::info=" + info);
        iSdk.pay(info);
    }

    /**
     * These setters are plain static assignments with no synchronization; later calls replace
     * earlier values for every caller.
     */
    public static void setActivity(IActivity activity) {
        iActivity = activity;
    }

    public static void setGameSdk(IGameSdk sdk) {
        iSdk = sdk;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setPlugin(PluginActivity p) {
        plugin = p;
    }

    public static void setSdkType(int type) {
        if (logLevel == LogLevel_Debug) Log.i(Tag, "call Android Jni setSdkType:::sdkType=" + type);

        switch (type) {
            default:
                break;
        }
    }

    private SdkRoot() {

    }

}
