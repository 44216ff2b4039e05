/*
 * Application base class that installs multidex and then forwards attachBaseContext, configuration
 * changes, onCreate and onTerminate to the PrismSDK singleton, each after the superclass call.
 * Forwarding attachBaseContext is what loads the SDK's config and builds its application
 * listeners.
 */
package com.sydevo.android.prism;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.sydevo.android.base.multidex.MultiDexInstaller;

public class PrismSDKApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 分包处理
        MultiDexInstaller.install(this);
        // 多次回调（可以有多个IApplication子游戏类）
        PrismSDK.getInstance().onAppAttachBaseContext(this, base);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PrismSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        PrismSDK.getInstance().onAppCreate(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        PrismSDK.getInstance().onTerminate();
    }

}
